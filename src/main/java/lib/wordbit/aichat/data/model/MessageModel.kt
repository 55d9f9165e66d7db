package lib.wordbit.aichat.data.model

/** One message of a chat request: role "system", "user" or "assistant". */
data class MessageModel(
    val role: String,
    val content: String
)
