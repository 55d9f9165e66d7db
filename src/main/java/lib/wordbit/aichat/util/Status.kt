package lib.wordbit.aichat.util

/** What one item of a chat request's flow reports. */
enum class Status {
    SUCCESS,
    END,
    LOADING,
    UNAUTHORIZED,
    ERROR
}
