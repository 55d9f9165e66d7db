/*
 * Keeps the user's study state in two places: small values and flags in SharedPreferenceManager,
 * and the item history in UserDBHelper, whose item ids are turned back into content items through
 * WordBitItemManger. Days travel as yyyyMMdd strings made by dayOf, which the review spans and the
 * history table's day column both use. Choosing categories or a learn level also records which of
 * the two was chosen last. The delivery checks compare a done time per category in preferences
 * with that category's default_time in the database.
 */
package lib.wordbit.data.user

import android.content.Context
import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.delivery.others.DeliCategoryData
import lib.wordbit.moreinfo.dao.PreferenceUtils

/** What the user studies and has studied: selection, learn level, history, reviews and the flags of the study screens. */
object DataManager {
    private const val KEY_SELECT_TYPE = "select_type"
    private const val KEY_SELECTED_CATEGORIES = "selected_categories"
    private const val KEY_LEARN_LEVEL = "learn_level"
    private const val KEY_COMBO = "combo_count"
    /**
     * The matching game reads this many recent items; EXAM items are dropped after the limit, so
     * it can get fewer than 20.
     */
    private const val MATCH_SIZE = 20
    /**
     * Prefix of a key per category: category code 12 is stored under delivery_done_time_12.
     */
    private const val KEY_DELIVERY_DONE_TIME = "delivery_done_time_"

    /**
     * Formats in the device's time zone. Locale.US keeps the digits ASCII, so two day strings
     * compare as text in calendar order, which the history queries' BETWEEN and <= rely on.
     */
    internal fun dayOf(time: Long): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(time)

    /**
     * Calendar carries the subtraction across month and year ends; daysAgo(0) is today.
     */
    private fun daysAgo(days: Int): String =
        dayOf(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.timeInMillis)

    /**
     * Ids no longer in the content are dropped, so the list can be shorter than ids; the order of
     * ids is kept.
     */
    private fun itemsOf(ids: List<Int>): List<Item3> = ids.mapNotNull { WordBitItemManger.findItem(it) }

    /** EditedItems.Type.CATEGORY or LEARN_LEVEL: whichever the user chose last. */
    fun getSelectType(): Int = SharedPreferenceManager.get(KEY_SELECT_TYPE, EditedItems.Type.CATEGORY)

    /** Studies these categories from now on. */
    fun setSelectedCategories(ids: List<Int>) {
        SharedPreferenceManager.putString(KEY_SELECTED_CATEGORIES, ids.joinToString(","))
        SharedPreferenceManager.putInt(KEY_SELECT_TYPE, EditedItems.Type.CATEGORY)
    }

    /** The chosen category ids; none chosen yet: empty. */
    internal fun selectedCategoryIds(): List<Int> =
        SharedPreferenceManager.get(KEY_SELECTED_CATEGORIES, "").split(",").mapNotNull { it.toIntOrNull() }

    /** The learn level studied (see EditedItems), as a number string. */
    fun getLearnLevel(): String = SharedPreferenceManager.get(KEY_LEARN_LEVEL, "4")

    /** Studies the items of this learn level from now on. */
    fun setLearnLevel(level: String) {
        SharedPreferenceManager.putString(KEY_LEARN_LEVEL, level)
        SharedPreferenceManager.putInt(KEY_SELECT_TYPE, EditedItems.Type.LEARN_LEVEL)
    }

    /** The current item's place (from 0) among the items studied. */
    fun getPosition(): Int = WordBitItemManger.studyList().indexOf(WordBitItemManger.getCurrentItem())

    /** Records that the item was studied now; each item studied counts towards the interval review. */
    fun addHistory(source: String, tab: String, item: Item3) {
        UserDBHelper.getInstance().addHistory(item.id, item.categoryId, source, tab, System.currentTimeMillis())
        // The count rises on every call, even when the same item is studied twice in a day and its
        // history row is only replaced.
        PreferenceUtils.setIntervalCount(PreferenceUtils.getIntervalCount() + 1)
    }

    /** The id of the item studied last, or null before any. */
    fun lastHistoryItemId(): Int? = UserDBHelper.getInstance().recentItemIds(1).firstOrNull()

    fun getTodayLearnedCount(): Int = UserDBHelper.getInstance().historyItemIds(daysAgo(0), daysAgo(0)).size

    /** The items studied last that the matching game can pair with their meanings. */
    fun getMatchingHistory(): List<Item3> =
        itemsOf(UserDBHelper.getInstance().recentItemIds(MATCH_SIZE)).filter { it.type != Item3.TYPE.EXAM }

    /** Each review list that has items: today, yesterday, this week, this month, favourites, the last interval. */
    fun getReviewDataList(): List<DateReview.ReviewData> {
        val db = UserDBHelper.getInstance()
        val today = daysAgo(0)
        // Each span is a range of days back from today: WEEKS 2..7 reads history from daysAgo(7)
        // to daysAgo(2), both ends included.
        val spans = listOf(DateReview.TODAY to 0..0, DateReview.YESTERDAY to 1..1, DateReview.WEEKS to 2..7, DateReview.MONTH to 8..30)
        val dated = spans.map { (type, days) ->
            val from = daysAgo(days.last)
            val to = daysAgo(days.first)
            // The list's date is the older end of the span, and its session counts study days up
            // to the newer end.
            DateReview.ReviewData(DateReview.Item(type, from, db.studyDayCount(to)), itemsOf(db.historyItemIds(from, to)))
        }
        val session = db.studyDayCount(today)
        val study = DateReview.ReviewData(DateReview.Item(DateReview.STUDY, today, session), EditedDataManager.itemsOf(EditedItems.Level.favorite))
        // The interval list is the N items studied last, whatever their day, with N from
        // PreferenceUtils.
        val interval = DateReview.ReviewData(DateReview.Item(DateReview.INTERVAL, today, session), itemsOf(db.recentItemIds(PreferenceUtils.getIntervalReviewSize())))
        // Lists without items are left out. The rest keep the order of the spans, then favourites,
        // then interval.
        return (dated + study + interval).filter { it.items.isNotEmpty() }
    }

    /** The idx of the newest item of the interval review list, or -1 before any study. */
    fun getLastIntervalItemIdx(): Int = lastHistoryItemId()?.let { WordBitItemManger.findItem(it)?.idx } ?: -1

    /**
     * The categories delivered each day whose delivery is due, with the screen that shows each: its
     * delivery time of the day (category_info's default_time, the time the delivery screen shows) has
     * come since its delivery was last done.
     */
    fun getDailyDeliveryList(): List<DeliCategoryData> =
        WordBitItemManger.getCategories().filter { it.delivery > 0 && isDeliveryDue(it.id) }.map { DeliCategoryData(it.id, it.delivery) }

    private fun isDeliveryDue(code: Int): Boolean {
        val now = System.currentTimeMillis()
        // selectCategoryInfo always fills default_time, with "09:00" for a category never stored,
        // so the !! holds; a stored "21:30" splits to hour 21 and minute 30.
        val (hour, minute) = UserDBHelper.getInstance().selectCategoryInfo(code.toString())["default_time"]!!.split(":").map { it.trim().toInt() }
        val due = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // If today's delivery time is still ahead, the last time that has passed is
            // yesterday's: at 10:00, a 21:30 delivery is measured from yesterday's 21:30.
            if (timeInMillis > now) add(Calendar.DAY_OF_YEAR, -1)
        }.timeInMillis
        // A delivery never done reads as 0, so a category stays due until setDeliveryDone first
        // runs. If it was done at 22:00 yesterday, that is not below yesterday's 21:30, so it is
        // not due until today's 21:30 passes.
        return SharedPreferenceManager.get(KEY_DELIVERY_DONE_TIME + code, 0L) < due
    }

    /** The category's delivery was done now (the delivery screen's done); it is due again at its next time. */
    fun setDeliveryDone(code: Int) = SharedPreferenceManager.putLong(KEY_DELIVERY_DONE_TIME + code, System.currentTimeMillis())

    /** "count" of the daily deliveries due now and the "name" of the first; empty when there is none. */
    fun getNextDeliveryInfo(context: Context): Bundle {
        val list = getDailyDeliveryList()
        val bundle = Bundle()
        if (list.isNotEmpty()) {
            bundle.putInt("count", list.size)
            // The list entries come from getCategories, so first finds the matching category.
            bundle.putString("name", WordBitItemManger.getCategories().first { it.id == list[0].categoryCode }.name)
        }
        return bundle
    }

    /** Deletes the user's history, edited lists and progress. */
    fun clearData() = UserDBHelper.getInstance().clear()

    fun logEvent(name: String, stage: String, item: Item3?) {
        EventLogger.sendEventLog(name, Bundle().apply {
            putString("stage", stage)
            // item_id is added only when an item is given.
            item?.let { putInt("item_id", it.id) }
        })
    }

    fun isGuideShown(): Boolean = SharedPreferenceManager.get("guide_shown", false)

    fun isTtsHelpDialogShown(): Boolean = SharedPreferenceManager.get("tts_help_dialog_shown", false)

    /** How many edited items make the backup reminder show. */
    fun getBackupRemindCount(): Int = SharedPreferenceManager.get("backup_remind_count", 30)

    /** Whether the detail of a word card is open. */
    fun getDetailOption(): Boolean = SharedPreferenceManager.get("detail_option", true)

    fun setDetailOption(open: Boolean) = SharedPreferenceManager.putBoolean("detail_option", open)

    fun isPatternDetailShown(): Boolean = SharedPreferenceManager.get("pattern_detail_shown", true)

    fun setPatternDetailShown(shown: Boolean) = SharedPreferenceManager.putBoolean("pattern_detail_shown", shown)

    /** Whether the quiz result skips the simple meaning. */
    fun isSkipSimple(): Boolean = SharedPreferenceManager.get("skip_simple", false)

    fun setSkipSimple(skip: Boolean) = SharedPreferenceManager.putBoolean("skip_simple", skip)

    fun isSkipGuideShown(): Boolean = SharedPreferenceManager.get("skip_guide_shown", false)

    fun markSkipGuideShown() = SharedPreferenceManager.putBoolean("skip_guide_shown", true)

    /** Right answers in a row. */
    fun increaseCombo() = SharedPreferenceManager.increaseInt(KEY_COMBO)

    fun resetCombo() = SharedPreferenceManager.putInt(KEY_COMBO, 0)

    /** "3 Combo" from two right answers in a row on; empty below. */
    fun getComboText(): String = SharedPreferenceManager.get(KEY_COMBO, 0).let { if (it >= 2) "$it Combo" else "" }
}
