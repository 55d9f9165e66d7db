package lib.wordbit.delivery.preview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PreviewMatchingTest {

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
    fun rightPairsClearAWrongPairCostsAHeartAndClearingAllEndsTheGame() {
        // As MainActivity opens it: the game of the words after the current one (學生: 敎室 and 門).
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewMatchingActivity::class.java)
            .putExtra("cur_idx", WordBitItemManger.findItem(2003)!!.idx).putExtra("from_icon", true)
        val controller = Robolectric.buildActivity(PreviewMatchingActivity::class.java, intent).setup()
        val activity = controller.get()
        showWindow(activity)
        settle(500)
        val rows = activity.inflateviewList
        assertEquals(2, rows.size)
        val words = activity.viewModel.getShuffledMainContent().value!!
        val means = activity.viewModel.getContent().value!!
        val meanOf = { word: Int -> means.indexOfFirst { it.id == words[word].id } }

        // A wrong pair: the first word with the other word's meaning.
        rows[0].btnMatchContent.performClick()
        settle(600)
        rows[1 - meanOf(0)].btnMatchMean.performClick()
        settle(2000)
        assertEquals(2, SharedPreferenceManager.getInt(PreviewMatchingActivity.getUserHeartCount(), 3))
        assertTrue(rows[0].btnMatchContent.isEnabled)

        // Both right pairs: each clears its rows; its word popup returns, and the last return ends the game.
        for (word in 0..1) {
            rows[word].btnMatchContent.performClick()
            settle(600)
            rows[meanOf(word)].btnMatchMean.performClick()
            settle(1500)
            assertFalse(rows[word].btnMatchContent.isEnabled)
            assertEquals(View.VISIBLE, rows[word].imgContentCorrect.visibility)
            val popup = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(popup.intent, Activity.RESULT_OK, null)
            settle(200)
        }
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(activity.viewModel.lastId, result.getIntExtra("end_game_id", -1))
        assertEquals(2005, result.getIntExtra("end_game_id", -1))
    }
}
