package lib.wordbit.games

/** A study word flagged in a game (left unfound), kept by FlaggedWordSaver to study again. */
data class FlaggedWord(val itemId: Int)
