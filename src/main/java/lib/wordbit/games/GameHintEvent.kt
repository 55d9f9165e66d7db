/*
 * Carries the hint type that a rewarded ad is requested for; the reward listeners branch on it.
 */
package lib.wordbit.games

/** A hint asked for in a word-search game: the first letter of a word, or its whole line. */
class GameHintEvent(val type: Type) {
    enum class Type { POINT_HINT, LINE_HINT }
}
