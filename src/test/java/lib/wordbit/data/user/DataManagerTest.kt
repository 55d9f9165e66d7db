/*
 * Checks the user data layer under Robolectric: study history recorded through DataManager, and
 * the review lists that ReviewListLoader builds from history. The first test goes through the
 * manager; the second writes rows straight into UserDBHelper with back-dated times, so each item
 * lands a chosen number of days ago.
 */
package lib.wordbit.data.user

import kotlinx.coroutines.runBlocking
import lib.wordbit.ReviewListLoader
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.moreinfo.dao.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {
    /**
     * One day is 24 × 60 × 60 × 1000 = 86,400,000 ms. As a Long, daysAgo * day stays exact for 40
     * days (3,456,000,000), which would overflow Int.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Test
    fun historyKeepsOneEntryPerItemAndKnowsTheLastOne() {
        val first = WordBitItemManger.findItem(1001)!!
        DataManager.addHistory("main", "study", first)
        // Adding the same item twice must still count once toward today's learned total.
        DataManager.addHistory("main", "study", first)
        assertEquals(1, DataManager.getTodayLearnedCount())

        DataManager.addHistory("main", "study", WordBitItemManger.findItem(1002)!!)
        assertEquals(1002, DataManager.lastHistoryItemId())
        // The interval count must be 3, one per addHistory call with the duplicate included,
        // unlike the learned count of distinct items.
        assertEquals(3, PreferenceUtils.getIntervalCount())
    }

    @Test
    fun reviewListsHoldTheItemsStudiedInTheirSpan() {
        val db = UserDBHelper.getInstance()
        val now = System.currentTimeMillis()
        listOf(1001 to 0, 1002 to 1, 1003 to 3, 1004 to 10, 1005 to 40).forEach { (id, daysAgo) ->
            db.addHistory(id, 101, "main", "study", now - daysAgo * day)
        }

        // Invokes the loader as a function inside runBlocking, then maps each list's date type to
        // its item ids.
        val lists = runBlocking { ReviewListLoader()() }.associate { it.dateItem.type to it.items.map { item -> item.id } }
        assertEquals(listOf(1001), lists[DateReview.TODAY])
        assertEquals(listOf(1002), lists[DateReview.YESTERDAY])
        assertEquals(listOf(1003), lists[DateReview.WEEKS])
        assertEquals(listOf(1004), lists[DateReview.MONTH])
        // INTERVAL must hold all five items, including the 40-day-old one that no dated span
        // takes.
        assertEquals(listOf(1001, 1002, 1003, 1004, 1005), lists[DateReview.INTERVAL])
    }
}
