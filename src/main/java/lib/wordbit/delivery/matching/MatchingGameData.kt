package lib.wordbit.delivery.matching

/** A word of a matching game, as the hint list shows it. */
data class MatchingGameData(val word: String, val content: String, val id: Int)
