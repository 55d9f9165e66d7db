/*
 * Builds each round from study items through CrossWordBoard.build and publishes the board, the
 * meaning rows and the miss count as state flows. The meaning rows also record which words are
 * found: foundCount, quizMap, isFound and markFound all read their isHighlighted flags. Dialog
 * requests and flagged words go out on shared flows through tryEmit, so callers never suspend. An
 * emit that finds no collector or no buffer room is lost. Hint words come from the unfound rows,
 * kept separately for each hint kind.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import lib.wordbit.data.data3.Item3
import kotlin.random.Random

/**
 * The round of the word-search game: the grid built from the study words, their meanings (dimmed
 * once found), the words found, the misses, and the events that open the game's dialogs.
 */
class CrossWordViewModel : ViewModel() {

    enum class TutorialType { TimeAttack, Infinity }

    sealed class Event {
        data class ShowTutorialDialog(val type: TutorialType) : Event()
        object ShowContinueDialog : Event()
        data class ShowResultDialog(
            val foundCount: Int,
            val wordCount: Int,
            val durationMs: Long,
            val misses: Int,
            val isTimeOver: Boolean,
        ) : Event()
        object ShowPauseDialog : Event()
        object ShowNewSeasonDialog : Event()
        object ShowSkipReviewStageConfirmDialog : Event()
    }

    /** A hidden word's meaning row: [key] is the word, highlighted once it is found. */
    data class WordMean(val key: String, val itemId: Int, val mean: String, val isHighlighted: Boolean)

    /**
     * The extra buffer lets up to 8 events wait for a slow collector before tryEmit fails.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    val events: SharedFlow<Event> = _events

    /**
     * Room for 64 flagged words, since endRound emits one per unfound word in a single pass.
     */
    private val _flaggedWords = MutableSharedFlow<FlaggedWord>(extraBufferCapacity = 64)

    /** The words left unfound when a round ends, to study again. */
    val flaggedWords: SharedFlow<FlaggedWord> = _flaggedWords

    private val _board = MutableStateFlow<CrossWordBoard?>(null)
    val board: StateFlow<CrossWordBoard?> = _board

    private val _evenMeanMap = MutableStateFlow<List<WordMean>>(emptyList())
    val evenMeanMap: StateFlow<List<WordMean>> = _evenMeanMap

    private val _misses = MutableStateFlow(0)
    val misses: StateFlow<Int> = _misses

    /**
     * Words already given each kind of hint; newRound clears them.
     */
    private val lineHinted = mutableSetOf<String>()
    private val pointHinted = mutableSetOf<String>()

    var shouldShowTooltip = false
    var shouldShowNewSeasonRewards = false

    /** Each word of the round: its item id, meaning and whether it was found. */
    val quizMap: Map<String, Triple<Int, String, Boolean>>
        get() = _evenMeanMap.value.associate { it.key to Triple(it.itemId, it.mean, it.isHighlighted) }

    val foundCount: Int get() = _evenMeanMap.value.count { it.isHighlighted }

    /**
     * A new grid from the first [wordCount] study words that are letters only; the filling letters
     * come from the other words' letters.
     */
    fun newRound(items: List<Item3>, wordCount: Int, size: Int, random: Random = Random.Default) {
        // With size 6, a word such as BANANA is kept, while one with a space or one longer than 6
        // letters is dropped; distinctBy keeps the first item for each repeated word.
        val playable = items.filter { it.content.isNotEmpty() && it.content.all(Char::isLetter) && it.content.length <= size }
            .distinctBy { it.content }
        val chosen = playable.take(wordCount)
        val words = chosen.map { it.content }
        // Filling letters come from every item's letters that occur in no chosen word: with CAT
        // chosen and DOG among the items, the filler is D, O, G.
        val fill = items.flatMap { it.content.filter(Char::isLetter).toList() }.filter { c -> words.none { c in it } }.distinct()
        val board = CrossWordBoard.build(words, size, fill, random)
        lineHinted.clear()
        pointHinted.clear()
        _misses.value = 0
        // Rows exist only for words the board placed, so a word with no fit shows no meaning and
        // does not count toward completion; null meanings give an empty string.
        _evenMeanMap.value = chosen.filter { it.content in board.placements }
            .map { WordMean(it.content, it.id, it.data?.meanings?.joinToString(", ").orEmpty(), false) }
        _board.value = board
    }

    /** Marks [word] found; true when it was the last one. */
    fun markFound(word: String): Boolean {
        // A new list is assigned, so the state flow emits and the meaning list redraws.
        _evenMeanMap.value = _evenMeanMap.value.map { if (it.key == word) it.copy(isHighlighted = true) else it }
        // With no rows, all() is true.
        return _evenMeanMap.value.all { it.isHighlighted }
    }

    fun isFound(word: String): Boolean = _evenMeanMap.value.any { it.key == word && it.isHighlighted }

    fun miss() {
        _misses.value += 1
    }

    /** The next unfound word for a first-letter hint, those not yet hinted first. */
    fun nextPointHintWord(): String? = nextHintWord(pointHinted)

    /** The next unfound word for a whole-line hint, those not yet hinted first. */
    fun nextLineHintWord(): String? = nextHintWord(lineHinted)

    private fun nextHintWord(hinted: MutableSet<String>): String? {
        val unfound = _evenMeanMap.value.filterNot { it.isHighlighted }.map { it.key }
        // Unfound words not yet hinted come first, then the first unfound word again: with A, B
        // and C unfound and A hinted, B is returned; once all three are hinted, A is returned.
        return (unfound.firstOrNull { it !in hinted } ?: unfound.firstOrNull())?.also { hinted += it }
    }

    /** Ends the round: the unfound words are flagged, and the result dialog is asked for. */
    fun endRound(durationMs: Long, isTimeOver: Boolean) {
        // Each unfound word's item id is emitted as a FlaggedWord before the result is asked for.
        _evenMeanMap.value.filterNot { it.isHighlighted }.forEach { _flaggedWords.tryEmit(FlaggedWord(it.itemId)) }
        // The result event carries the found count, the total rows, the duration, the misses and
        // whether time ran out.
        _events.tryEmit(Event.ShowResultDialog(foundCount, _evenMeanMap.value.size, durationMs, _misses.value, isTimeOver))
    }

    fun showTutorialDialog(type: TutorialType) {
        _events.tryEmit(Event.ShowTutorialDialog(type))
    }

    fun showContinueDialog() {
        _events.tryEmit(Event.ShowContinueDialog)
    }

    fun showPauseDialog() {
        _events.tryEmit(Event.ShowPauseDialog)
    }

    fun showNewSeasonDialog() {
        _events.tryEmit(Event.ShowNewSeasonDialog)
    }

    fun showSkipReviewStageConfirmDialog() {
        _events.tryEmit(Event.ShowSkipReviewStageConfirmDialog)
    }
}
