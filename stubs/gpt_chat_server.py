#!/usr/bin/env python3
"""Stand-in for the chat-completions server the AI explanation screen calls (GptConnection).

POST <base>/completions with {"model", "messages": [{"role", "content"}], "stream": true} and
"Authorization: Bearer <key>". A blank key gets 401. Otherwise the answer streams back as
server-sent events: one `data: {"choices":[{"delta":{"content":...}}]}` line per piece, then
`data: [DONE]`. The answer is computed from the last user message: its first line in bold, then
each further line as a point, with the number of earlier messages.

Start: python3 stubs/gpt_chat_server.py [port]   (default 8090), then point the app at it with
the system property gpt.base_url=http://localhost:<port>/v1/chat/
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def answer(messages):
    users = [m.get("content", "") for m in messages if m.get("role") == "user"]
    last = users[-1] if users else ""
    lines = [line.strip() for line in last.splitlines() if line.strip()]
    if not lines:
        return "<b>?</b>\nNo question was asked."
    text = "<b>" + lines[0] + "</b>\n"
    for line in lines[1:]:
        text += "- " + line + "\n"
    text += "(%d earlier messages)" % (len(messages) - 1)
    return text


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_POST(self):
        if not self.path.endswith("/completions"):
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length", "0") or "0"))
        key = self.headers.get("Authorization", "").removeprefix("Bearer").strip()
        if not key:
            payload = b'{"error":{"message":"Incorrect API key provided.","code":"invalid_api_key"}}'
            self.send_response(401)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(payload)))
            self.end_headers()
            self.wfile.write(payload)
            return
        try:
            request = json.loads(body or b"{}")
        except ValueError:
            self.send_error(400)
            return
        text = answer(request.get("messages", []))
        pieces = [text[i:i + 4] for i in range(0, len(text), 4)]
        stream = "".join(
            "data: " + json.dumps({"choices": [{"index": 0, "delta": {"content": p}}]}) + "\n\n" for p in pieces
        ) + "data: [DONE]\n\n"
        payload = stream.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/event-stream")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
