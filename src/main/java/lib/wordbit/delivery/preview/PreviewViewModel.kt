/*
 * Builds the preview matching game from WordBitItemManger: up to five items after a given idx in
 * the same category. They are kept in order in content and shuffled in shuffledMainContent, and
 * the view model tracks which rows are picked and solved. userDoingSelectBtn records the tapped
 * rows. correctMatch compares the two public strings nowSelectContentWord and nowSelectMeanWord,
 * which must be set from outside before it runs. Results go out on flowEvent as select, correct
 * and wrong events.
 */
package lib.wordbit.delivery.preview

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.utils.UiUtil

/** One word of the preview game: the word, its meaning and where it comes from. */
data class PreviewMatchingGameData(
    val id: Int,
    val word: String,
    val content: String,
    val category: String,
    val subCategory: String
)

/**
 * The preview matching game: the next words after the one studied now, each row with a word (shuffled)
 * and a meaning. The user picks a word and a meaning; a pair whose meanings agree is solved.
 */
class PreviewViewModel : ViewModel() {

    sealed class Event {
        data class SelectMeanEvent(val index: Int, val previousIndex: Int?, val isDeselect: Boolean) : Event()
        data class SelectContentEvent(val index: Int, val previousIndex: Int?, val isDeselect: Boolean) : Event()
        /** [index] is the word row (the same as [contentIndex]). */
        data class CorrectEvent(val index: Int, val contentIndex: Int, val meanIndex: Int) : Event()
        data class WrongEvent(val contentIndex: Int, val meanIndex: Int) : Event()
    }

    private val _flowEvent = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val flowEvent: SharedFlow<Event> = _flowEvent

    private val content = MutableLiveData<List<PreviewMatchingGameData>>()
    private val shuffledMainContent = MutableLiveData<List<PreviewMatchingGameData>>()
    /**
     * Read once when the view model is built. Later increaseInt calls change only the stored
     * value, not this LiveData.
     */
    private val solveCount = MutableLiveData(SharedPreferenceManager.getInt(KEY_SOLVE_COUNT, 0))

    /** The word rows solved, and the meaning rows solved. */
    val solvedIndexList = arrayListOf<Int>()
    val solvedMeanIndexList = arrayListOf<Int>()

    /** The meaning of the word picked, and the meaning picked. */
    var nowSelectContentWord: String? = null
    var nowSelectMeanWord: String? = null
    private var selectContentIndex: Int? = null
    private var selectMeanIndex: Int? = null

    /** The id of the last word of the game, where the study goes on after it. */
    var lastId: Int = 0
        private set

    fun getContent(): LiveData<List<PreviewMatchingGameData>> = content

    fun getShuffledMainContent(): LiveData<List<PreviewMatchingGameData>> = shuffledMainContent

    /** How many games were finished before. */
    fun getSolveCount(): LiveData<Int> = solveCount

    /** Whether the meanings are in a script with tall glyphs, which needs tighter lines. */
    fun getBigLanguage(): Boolean = Locale.getDefault().language in TALL_SCRIPTS

    /** Builds the game from the words of the current category that come after the item of idx [curIdx]. */
    fun getPreviewMatchingData(curIdx: Int) {
        // current is null when no item has that idx. The category filter then drops out, and the
        // game takes the next items of any category.
        val current = WordBitItemManger.items.firstOrNull { it.idx == curIdx }
        // Example: with curIdx 10 in a category holding idx 8, 11, 12 and 15, the game holds 11,
        // 12 and 15, which is three words, fewer than GAME_SIZE.
        val next = WordBitItemManger.items
            .filter { it.idx > curIdx && (current == null || it.categoryId == current.categoryId) }
            .sortedBy { it.idx }
            .take(GAME_SIZE)
        val data = next.map { toData(it) }
        // Falls back to the current item's id, then to 0, when no item follows.
        lastId = next.lastOrNull()?.id ?: (current?.id ?: 0)
        solvedIndexList.clear()
        solvedMeanIndexList.clear()
        // A new game drops the solved rows and any pick left from the last game.
        resetSelectVariable()
        // shuffledMainContent is set first, so an observer of content finds the shuffled list
        // already in place.
        shuffledMainContent.value = data.shuffled()
        content.value = data
    }

    private fun toData(item: Item3): PreviewMatchingGameData {
        val category = item.category
        // runCatching turns a failing group lookup into an empty category string instead of an
        // exception.
        val group = category?.let { runCatching { WordBitItemManger.getCategoryGroup(it.groupId).name }.getOrNull() }
        return PreviewMatchingGameData(item.id, item.content ?: "", UiUtil.getMeaning(item) ?: "", group ?: "", category?.name ?: "")
    }

    /** A word row ([contentIndex]) or a meaning row ([meanIndex]) was tapped; tapping the picked row again unpicks it. */
    fun userDoingSelectBtn(contentIndex: Int?, meanIndex: Int?) {
        if (contentIndex != null) {
            val previous = selectContentIndex
            // Tapping the picked row again gives deselect true and clears the pick. Tapping
            // another row moves the pick, and previousIndex lets the screen unmark the old row.
            val deselect = previous == contentIndex
            selectContentIndex = if (deselect) null else contentIndex
            _flowEvent.tryEmit(Event.SelectContentEvent(contentIndex, previous, deselect))
        }
        if (meanIndex != null) {
            val previous = selectMeanIndex
            val deselect = previous == meanIndex
            selectMeanIndex = if (deselect) null else meanIndex
            _flowEvent.tryEmit(Event.SelectMeanEvent(meanIndex, previous, deselect))
        }
    }

    /**
     * Checks the picked pair once both sides are picked: a match is solved (true), a mismatch is wrong.
     * With one side picked there is nothing to check yet (false).
     */
    fun correctMatch(context: Context): Boolean {
        val contentIndex = selectContentIndex ?: return false
        val meanIndex = selectMeanIndex ?: return false
        // Both strings must be non-null and equal. Two nulls count as a wrong pair.
        return if (nowSelectContentWord != null && nowSelectContentWord == nowSelectMeanWord) {
            solvedIndexList.add(contentIndex)
            solvedMeanIndexList.add(meanIndex)
            resetSelectVariable()
            // The game counts as finished when every word row is solved, for example at the fifth
            // solved pair of a five-word game. The stored count then goes up by one.
            if (solvedIndexList.size == content.value?.size) {
                SharedPreferenceManager.increaseInt(KEY_SOLVE_COUNT)
            }
            // The event carries the indices saved before resetSelectVariable cleared them.
            _flowEvent.tryEmit(Event.CorrectEvent(contentIndex, contentIndex, meanIndex))
            true
        } else {
            // A wrong pair leaves both picks in place.
            _flowEvent.tryEmit(Event.WrongEvent(contentIndex, meanIndex))
            false
        }
    }

    /** Counts the picked pair as wrong whatever it is (the test mode). */
    fun wrongMatch(contentView: View, meanView: View) {
        // As in correctMatch, nothing happens until both sides are picked.
        val contentIndex = selectContentIndex ?: return
        val meanIndex = selectMeanIndex ?: return
        _flowEvent.tryEmit(Event.WrongEvent(contentIndex, meanIndex))
    }

    /** Forgets the picked rows. */
    fun resetSelectVariable() {
        nowSelectContentWord = null
        nowSelectMeanWord = null
        selectContentIndex = null
        selectMeanIndex = null
    }

    companion object {
        private const val GAME_SIZE = 5
        private const val KEY_SOLVE_COUNT = "preview_match_solve_count"
        /**
         * Compared with Locale.getDefault().language, which leaves out the region, so a locale
         * such as th-TH also matches.
         */
        private val TALL_SCRIPTS = setOf("th", "my", "km", "lo", "si", "hi", "ar")
    }
}
