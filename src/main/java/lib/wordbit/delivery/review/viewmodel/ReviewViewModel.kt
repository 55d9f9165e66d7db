/*
 * Loads a review list and shows it five items to a page. The list is either a DateReview list from
 * DataManager or the interval list built from ids given by UserDBHelper. Every list change goes
 * through showList, which resets the page and sends the type and screen count, then either the
 * empty state or the first page. A page is done when all covers are off, whether by single taps
 * through addSingleStudyCount or all at once through clearCovers; the state then becomes NEXT or
 * DONE. nextPage and moveToNext go from page to page, then to COMPLETE, then to an AdEvent, with
 * state deciding each move.
 */
package lib.wordbit.delivery.review.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.review.ReviewHolderItem
import lib.wordbit.moreinfo.dao.PreferenceUtils

/**
 * The review screen's state: the review lists of [DataManager.getReviewDataList], the one on screen
 * ([currentType]) cut into pages of [PAGE_SIZE] items ([currentDataIndex]), and which covers are off.
 * Everything the screen shows goes out through [flowEvent].
 */
class ReviewViewModel : ViewModel() {

    sealed class Event {
        data class AdEvent(val isSuccess: Boolean, val isFinish: Boolean, val type: Int) : Event()
        data class ScreenCountEvent(val count: Int) : Event()
        data class LoopCountEvent(val current: Int, val total: Int) : Event()
        data class TypeChangeEvent(val dateItem: DateReview.Item, val count: Int) : Event()
        data class ReviewItemsChangeEvent(val items: List<ReviewHolderItem>) : Event()
        data class UIStateChangeEvent(val state: UIState) : Event()
    }

    enum class UIState {
        STATE_LIST, STATE_EMPTY, STATE_INTERVAL_EMPTY, STATE_COMPLETE, STATE_PROGRESS_SHOW,
        STATE_PROGRESS_HIDE, STATE_LIST_REFRESH, STATE_NEXT, STATE_DONE
    }

    /**
     * Suspending callers use emit. The other functions use tryEmit, which relies on the 64-slot
     * buffer and does not send an event once the buffer is full.
     */
    private val _flowEvent = MutableSharedFlow<Event>(extraBufferCapacity = 64)
    val flowEvent: SharedFlow<Event> = _flowEvent

    var currentType: Int = DateReview.TODAY
        private set
    var currentDataIndex: Int = 0
        private set

    private var reviewDataList: List<DateReview.ReviewData> = listOf()
    private var typeItems: List<Item3> = listOf()
    private var pageItems: MutableList<ReviewHolderItem> = mutableListOf()
    private var state: UIState = UIState.STATE_LIST
    /**
     * The batch of the interval review on screen, counted from 0.
     */
    private var intervalPage = 0

    private suspend fun send(event: Event) = _flowEvent.emit(event)

    private suspend fun setState(newState: UIState) {
        state = newState
        send(Event.UIStateChangeEvent(newState))
    }

    /**
     * Ceiling division: 12 items make 3 pages, 10 items make 2, and none make 0.
     */
    private fun pageCount(): Int = (typeItems.size + PAGE_SIZE - 1) / PAGE_SIZE

    /** Loads the review list of [type]; -1 takes the first list that has items. */
    suspend fun loadTypeList(type: Int) {
        setState(UIState.STATE_PROGRESS_SHOW)
        reviewDataList = DataManager.getReviewDataList()
        val data = if (type == -1) reviewDataList.firstOrNull() else reviewDataList.firstOrNull { it.dateItem.type == type }
        // A type missing from the data gets an empty list under a new Item for today with a count
        // of 0, so the screen still shows the type.
        val dateItem = data?.dateItem ?: DateReview.Item(if (type == -1) DateReview.TODAY else type, DataManager.dayOf(System.currentTimeMillis()), 0)
        showList(dateItem, data?.items ?: listOf())
    }

    /** Loads the interval review: the items studied last. [isAuto]: opened by the delivery, so an empty list closes the screen. */
    suspend fun loadIntervalList(isAuto: Boolean) {
        intervalPage = 0
        setState(UIState.STATE_PROGRESS_SHOW)
        val items = intervalItems(0)
        if (items.isEmpty() && isAuto) {
            setState(UIState.STATE_INTERVAL_EMPTY)
            return
        }
        PreferenceUtils.setIntervalReviewReady(false)
        showList(intervalDateItem(), items)
    }

    /** The next, older batch of the interval review. */
    suspend fun loadMoreIntervalList() {
        val items = intervalItems(intervalPage + 1)
        if (items.isEmpty()) {
            setState(UIState.STATE_INTERVAL_EMPTY)
            return
        }
        // The page moves on only when the batch has items, so an empty fetch leaves the position
        // where it was.
        intervalPage++
        showList(intervalDateItem(), items)
    }

    private fun intervalDateItem(): DateReview.Item {
        val today = DataManager.dayOf(System.currentTimeMillis())
        return DateReview.Item(DateReview.INTERVAL, today, UserDBHelper.getInstance().studyDayCount(today))
    }

    private fun intervalItems(page: Int): List<Item3> {
        val size = PreferenceUtils.getIntervalReviewSize()
        // Example: with a size of 20, page 1 asks recentItemIds for 40 ids and drops the first 20.
        // Ids with no item found are left out, so a batch can hold fewer than 20.
        return UserDBHelper.getInstance().recentItemIds(size * (page + 1)).drop(size * page)
            .mapNotNull { WordBitItemManger.findItem(it) }
    }

    private suspend fun showList(dateItem: DateReview.Item, items: List<Item3>) {
        currentType = dateItem.type
        // A new list always starts at its first page.
        currentDataIndex = 0
        typeItems = items
        send(Event.TypeChangeEvent(dateItem, items.size))
        send(Event.ScreenCountEvent(SharedPreferenceManager.getInt(KEY_SCREEN_COUNT, 0)))
        if (items.isEmpty()) {
            setState(UIState.STATE_EMPTY)
        } else {
            showPage()
        }
    }

    private suspend fun showPage() {
        // Every row of a new page starts covered. Example: page 2 of 12 items holds items 10 and
        // 11.
        pageItems = typeItems.drop(currentDataIndex * PAGE_SIZE).take(PAGE_SIZE)
            .map { ReviewHolderItem(it, false) }.toMutableList()
        // A copy goes out, so later changes to pageItems do not alter a list the screen holds.
        send(Event.ReviewItemsChangeEvent(pageItems.toList()))
        setState(UIState.STATE_LIST)
        sendLoopCount()
    }

    private suspend fun sendLoopCount() {
        // Pages are counted from 1 on screen: the first page of three sends 1 of 3.
        send(Event.LoopCountEvent(currentDataIndex + 1, pageCount()))
    }

    /** The page's items, for the done mark. */
    fun getListContents(): List<ReviewHolderItem> = pageItems.toList()

    /** How many rows of the page are still covered. */
    fun getRemainCoverCount(): Int = pageItems.count { !it.isMarked }

    /** Takes every cover of the page off. */
    suspend fun showCoverAnimation() {
        clearCovers()
    }

    /** Takes every cover of the page off and says what comes next. */
    suspend fun clearCovers() {
        // Rows that were already uncovered are not counted again, because clearCovers adds nothing
        // to the screen count.
        pageItems = pageItems.map { it.copy(isMarked = true) }.toMutableList()
        send(Event.ReviewItemsChangeEvent(pageItems.toList()))
        afterAllMarked()
    }

    /** The row at [index] was uncovered: it counts as one reviewed item. */
    fun addSingleStudyCount(index: Int) {
        // Out-of-range indices such as -1, and rows already marked, are ignored, so a row adds to
        // the screen count at most once per page.
        if (index !in pageItems.indices || pageItems[index].isMarked) return
        pageItems[index] = pageItems[index].copy(isMarked = true)
        SharedPreferenceManager.increaseInt(KEY_SCREEN_COUNT)
        _flowEvent.tryEmit(Event.ScreenCountEvent(SharedPreferenceManager.getInt(KEY_SCREEN_COUNT, 0)))
        _flowEvent.tryEmit(Event.LoopCountEvent(currentDataIndex + 1, pageCount()))
        if (getRemainCoverCount() == 0) {
            // On the last page, for example page 3 of 3, the state becomes DONE. Otherwise it
            // becomes NEXT.
            state = if (currentDataIndex + 1 >= pageCount()) UIState.STATE_DONE else UIState.STATE_NEXT
            _flowEvent.tryEmit(Event.UIStateChangeEvent(state))
        }
    }

    private suspend fun afterAllMarked() {
        sendLoopCount()
        setState(if (currentDataIndex + 1 >= pageCount()) UIState.STATE_DONE else UIState.STATE_NEXT)
    }

    /** Stores that the list on screen was reviewed today. */
    fun completeReview() {
        // The key joins the prefix and the type number, so each type keeps its own day.
        SharedPreferenceManager.putString(KEY_REVIEW_DONE + currentType, DataManager.dayOf(System.currentTimeMillis()))
    }

    /** Re-reads the user's statuses of the rows on screen. */
    suspend fun fetchUserData() {
        // Only a state with rows on screen asks for a refresh, and the refresh leaves state
        // unchanged.
        if (state == UIState.STATE_LIST || state == UIState.STATE_NEXT || state == UIState.STATE_DONE) {
            send(Event.UIStateChangeEvent(UIState.STATE_LIST_REFRESH))
        }
    }

    /** The next page; after the last one the list is complete, and after that the screen closes with the ad. */
    suspend fun nextPage() {
        when {
            // From COMPLETE or EMPTY the next move is the closing ad. isSuccess says whether the
            // list was finished.
            state == UIState.STATE_COMPLETE || state == UIState.STATE_EMPTY ->
                send(Event.AdEvent(state == UIState.STATE_COMPLETE, true, currentType))
            // Moves on from any other state, even while rows are still covered.
            currentDataIndex + 1 < pageCount() -> {
                currentDataIndex++
                showPage()
            }
            else -> setState(UIState.STATE_COMPLETE)
        }
    }

    /** Moves on: to the next page, the completion, then the end; [isFinish] false keeps the screen open after the ad. */
    suspend fun moveToNext(isFinish: Boolean = true) {
        // Works like nextPage, but isFinish lets the caller keep the screen open after the ad.
        if (state == UIState.STATE_COMPLETE || state == UIState.STATE_EMPTY) {
            send(Event.AdEvent(state == UIState.STATE_COMPLETE, isFinish, currentType))
        } else {
            nextPage()
        }
    }

    /** Opens the next review list after the one on screen; false when there is none. */
    suspend fun nextTypeList(): Boolean {
        // Takes the list after the current type, in the data's order. None is found when the
        // current type is last or missing from the data.
        val next = reviewDataList.dropWhile { it.dateItem.type != currentType }.drop(1).firstOrNull() ?: return false
        showList(next.dateItem, next.items)
        return true
    }

    /** Shows the meaning first instead of the word, or back, with every cover on again. */
    fun switchWordMean() {
        PreferenceUtils.setWordFirst(!PreferenceUtils.isWordFirst())
        // Every row is covered again, because the side that was showing has changed.
        pageItems = pageItems.map { it.copy(isMarked = false) }.toMutableList()
        _flowEvent.tryEmit(Event.ReviewItemsChangeEvent(pageItems.toList()))
        // state is set directly because this function does not suspend. The page position stays
        // the same.
        state = UIState.STATE_LIST
        _flowEvent.tryEmit(Event.UIStateChangeEvent(UIState.STATE_LIST))
    }

    /** The name of a review type in the event names. */
    fun getTypeString(type: Int): String = when (type) {
        DateReview.TODAY -> "today"
        DateReview.YESTERDAY -> "yesterday"
        DateReview.WEEKS -> "week"
        DateReview.MONTH -> "month"
        DateReview.STUDY -> "mylist"
        DateReview.INTERVAL -> "interval"
        else -> "etc"
    }

    companion object {
        const val PAGE_SIZE = 5
        /**
         * The total of uncovered rows across all lists and pages, kept in the preferences.
         */
        const val KEY_SCREEN_COUNT = "review_screen_count"
        const val KEY_REVIEW_DONE = "review_done_day_"
    }
}
