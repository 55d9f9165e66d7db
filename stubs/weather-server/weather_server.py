#!/usr/bin/env python3
"""Stand-in for the weather screen's server (lib.page.core.weather.WeatherConnection), for local runs.

GET /json                   the geo-IP lookup: {"status": "success", "lat", "lon"} for the caller's IP address
GET /weather?lat=..&lon=..  the current weather there: {"place", "temp" (Celsius), "condition"}

Both answers are computed from the request (the caller's address, the coordinates asked for).
Start: python3 stubs/weather-server/weather_server.py [port]   (default 8089, the app's default base URL)
"""
import datetime
import ipaddress
import json
import math
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse


def geo_ip(address):
    """A fixed point on the map for each IP address."""
    n = int(ipaddress.ip_address(address))
    lat = (n % 130000) / 1000.0 - 60.0
    lon = (n // 130000 % 360000) / 1000.0 - 180.0
    return {"status": "success", "lat": round(lat, 4), "lon": round(lon, 4), "query": address}


def weather(lat, lon, today=None):
    """Warmer near the equator and in the hemisphere's summer; the condition follows temperature and place."""
    month = (today or datetime.date.today()).month
    summer = 7 if lat >= 0 else 1
    season = 10.0 * abs(lat) / 90.0 * math.cos(2 * math.pi * (month - summer) / 12.0)
    temp = round(29.0 - 0.55 * abs(lat) + season, 1)
    wet = math.sin(math.radians(lat * 3)) + math.cos(math.radians(lon * 2))
    if temp <= 0:
        condition = "Snow"
    elif wet > 1.0:
        condition = "Rain"
    elif wet > 0.0:
        condition = "Clouds"
    else:
        condition = "Clear"
    place = "%.2f°%s %.2f°%s" % (abs(lat), "N" if lat >= 0 else "S", abs(lon), "E" if lon >= 0 else "W")
    return {"place": place, "temp": temp, "condition": condition}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/json":
            self.answer(200, geo_ip(self.client_address[0]))
        elif url.path == "/weather":
            query = parse_qs(url.query)
            try:
                lat = float(query["lat"][0])
                lon = float(query["lon"][0])
            except (KeyError, ValueError):
                self.answer(400, {"error": "lat and lon are required numbers"})
                return
            if not (-90 <= lat <= 90 and -180 <= lon <= 180):
                self.answer(400, {"error": "lat or lon out of range"})
                return
            self.answer(200, weather(lat, lon))
        else:
            self.answer(404, {"error": "not found"})

    def answer(self, code, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print("weather stand-in on http://localhost:%d/" % port)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
