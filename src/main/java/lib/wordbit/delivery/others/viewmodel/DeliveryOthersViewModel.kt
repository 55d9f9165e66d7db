/*
 * Keeps the categories to deliver and, within the current one, its items and a position among
 * them. Each change builds a Hashtable for content, which the delivery fragments show. initOthers
 * must run first. Loading a category filters WordBitItemManger.items by category code and starts
 * past the count stored in UserDBHelper. One-shot actions such as ads and finishing go out on
 * flowEvent, whose extra buffer of 16 lets tryEmit queue events for slow collectors. categoryDone
 * stores progress and then either moves to the next category or asks to finish.
 */
package lib.wordbit.delivery.others.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Hashtable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import lib.wordbit.data.DeliveryDataManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.others.DeliCategoryData
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.utils.UiUtil

/**
 * The delivered categories ([mList]) shown one after another ([currentIndex]). Of each, [content] is the
 * item on screen: the category's fields of DeliveryDataManager plus the item's ("ID", "unit_code",
 * "unit_name", "content", "mean"). A category starts after the item the user reached last time.
 */
class DeliveryOthersViewModel : ViewModel() {

    sealed class Event {
        data class FinishEvent(val value: String, val showAd: Boolean) : Event()
        data class AdEvent(val value: String, val type: String) : Event()
        object DialogEvent : Event()
    }

    private val _flowEvent = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val flowEvent: SharedFlow<Event> = _flowEvent

    val content = MutableLiveData<Hashtable<String, String>?>()

    /**
     * Starts at STEP_ONE. The talk fragment reads it to decide how much of the item to show.
     */
    private val _step = MutableLiveData(DeliveryOthersActivity.STEP_ONE)
    val step: LiveData<Int> = _step

    var mList: List<DeliCategoryData> = listOf()
        private set
    var currentIndex = 0
        private set

    private var items: List<Item3> = listOf()
    private var itemPosition = 0

    fun setStep(step: Int) {
        _step.value = step
    }

    fun initOthers(list: List<DeliCategoryData>) {
        mList = list
        currentIndex = 0
        loadCategory()
    }

    /** Shows the category at [currentIndex], after moving one on when [moveToNext]. */
    fun loadNextCategory(moveToNext: Boolean) {
        // There is no bound check. Past the end, loadCategory finds no category and leaves the
        // screen as it was.
        if (moveToNext) currentIndex++
        loadCategory()
    }

    private fun loadCategory() {
        val data = mList.getOrNull(currentIndex) ?: return
        items = WordBitItemManger.items.filter { it.categoryId == data.categoryCode }
        val reached = UserDBHelper.getInstance().getSrtCount(data.categoryCode)
        // Example: with items of idx 3, 7 and 9 and a stored count of 7, the start is position 2
        // (idx 9). With a count of 9 or more, no item is past it and the category starts over at
        // position 0.
        itemPosition = items.indexOfFirst { it.idx > reached }.takeIf { it >= 0 } ?: 0
        showItem()
    }

    private fun showItem() {
        val data = mList.getOrNull(currentIndex) ?: return
        // The category's own fields come from DeliveryDataManager when it has them. Otherwise the
        // table holds only the category code.
        val table = DeliveryDataManager.getCategoryItem(data.categoryCode) ?: Hashtable<String, String>().apply {
            put("category_code", data.categoryCode.toString())
        }
        // With no items in the category, the table goes out with only the category's fields,
        // without content or mean keys.
        items.getOrNull(itemPosition)?.let { item ->
            table["ID"] = item.id.toString()
            table["unit_code"] = data.categoryCode.toString()
            // unit_name copies category_name, so it is empty when DeliveryDataManager gave no
            // name.
            table["unit_name"] = table["category_name"] ?: ""
            table["content"] = item.content ?: ""
            table["mean"] = UiUtil.getMeaning(item) ?: ""
        }
        // Setting value must happen on the main thread.
        content.value = table
    }

    fun loadPrevIndex() {
        if (items.isEmpty()) return
        // Wraps around. With 4 items, position 0 goes to 3; adding the size first keeps the
        // remainder from going negative.
        itemPosition = (itemPosition - 1 + items.size) % items.size
        showItem()
    }

    fun loadNextIndex() {
        if (items.isEmpty()) return
        // From the last position this wraps back to 0.
        itemPosition = (itemPosition + 1) % items.size
        showItem()
    }

    /** The user picked the item at [position] of the unit. */
    fun onUnitChanged(position: Int) {
        if (position !in items.indices) return
        itemPosition = position
        showItem()
    }

    /** The ad that comes after a number of moves. */
    fun requestAd() {
        // Does nothing when there is no current category.
        val code = mList.getOrNull(currentIndex)?.categoryCode ?: return
        _flowEvent.tryEmit(Event.AdEvent(code.toString(), "move"))
    }

    /**
     * The category on screen is done: the item counts as reached, and its delivery is done until its next time. The next category follows its ad;
     * after the last one the screen finishes.
     */
    fun categoryDone() {
        val data = mList.getOrNull(currentIndex) ?: return
        // The stored count becomes the idx of the item on screen. loadCategory uses it next time
        // to start after that item.
        items.getOrNull(itemPosition)?.let { UserDBHelper.getInstance().updateSrtCount(data.categoryCode, it.idx) }
        DataManager.setDeliveryDone(data.categoryCode)
        // currentIndex moves on here, but the next category is not loaded. loadNextCategory(false)
        // shows it without moving the index again.
        if (currentIndex + 1 < mList.size) {
            currentIndex++
            _flowEvent.tryEmit(Event.AdEvent(data.categoryCode.toString(), ""))
        } else {
            _flowEvent.tryEmit(Event.FinishEvent(data.categoryCode.toString(), true))
        }
    }
}
