package lib.wordbit.aichat.data.model

/** Where a stored answer stands in its conversation: the first answer of the item, or a follow-up. */
enum class GroupState {
    START,
    CONTINUE
}
