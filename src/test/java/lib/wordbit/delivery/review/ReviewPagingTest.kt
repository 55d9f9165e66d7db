/*
 * Checks that ReviewActivity's done button pages on even while rows are still covered. Seven items
 * are recorded as studied today and the activity opens with no extras. Its window is marked
 * visible so animations play, and settle advances the looper in 20 ms steps.
 */
package lib.wordbit.delivery.review

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ReviewPagingTest {

    private fun settle(ms: Long) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** A device tells the window of the screen in front that it is shown; Robolectric does not, and Lottie plays only in a shown window. */
    private fun showWindow(activity: Activity) {
        val root = ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView, "getViewRootImpl")
        ReflectionHelpers.callInstanceMethod<Any?>(root, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType!!, true))
    }

    @Test
    fun doneWithRowsStillCoveredPagesOn() {
        // Seven items studied today: two pages of the today review.
        val ids = listOf(2001, 2002, 2003, 2004, 3001, 3002, 3003)
        ids.forEach { DataManager.addHistory("test", "study", WordBitItemManger.findItem(it)!!) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ReviewActivity::class.java)
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        showWindow(activity)
        settle(1000)
        assertEquals(0, activity.viewModel.currentDataIndex)
        // The seven items split 5 + 2, and all five rows of the first page start covered.
        assertEquals(5, activity.viewModel.getRemainCoverCount())

        activity.binding.containerBottom.txtBtnDone.performClick()
        settle(2000)

        // Done moves currentDataIndex from 0 to 1 without uncovering any row. The second page
        // holds the remaining 2 of the 7 items.
        assertEquals(1, activity.viewModel.currentDataIndex)
        assertEquals(2, activity.adapter!!.currentList.size)
    }
}
