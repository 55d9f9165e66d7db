package lib.wordbit.aichat.util

/** One item of a chat request's flow: its status, the streamed chunk of a success, the message of a failure. */
data class ResponseFormat<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    companion object {
        fun <T> loading(): ResponseFormat<T> = ResponseFormat(Status.LOADING, null, null)

        fun <T> success(data: T?): ResponseFormat<T> = ResponseFormat(Status.SUCCESS, data, null)

        fun <T> end(): ResponseFormat<T> = ResponseFormat(Status.END, null, null)

        fun <T> error(message: String): ResponseFormat<T> = ResponseFormat(Status.ERROR, null, message)

        fun <T> authorizeError(message: String): ResponseFormat<T> =
            ResponseFormat(Status.UNAUTHORIZED, null, message)
    }
}
