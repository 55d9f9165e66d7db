package lib.wordbit.aichat.data.model

/** One streamed chunk of a chat-completions answer: choices[0].delta.content is the next piece of text. */
data class ChatGPTResponse(
    val choices: List<Choice>? = null
) {
    data class Choice(
        val delta: Delta? = null
    )

    data class Delta(
        val content: String? = null
    )
}
