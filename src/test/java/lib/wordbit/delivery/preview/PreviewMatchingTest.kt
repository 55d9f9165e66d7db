/*
 * Plays two PreviewMatchingActivity games. In the first, a wrong pair must cost a heart. In the
 * second, fresh game, both right pairs clear and end it with an end_game_id result. showWindow
 * marks each window visible, and settle steps the looper 20 ms at a time.
 */
package lib.wordbit.delivery.preview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieTask
import java.util.concurrent.Executor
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
        // Calls getViewRootImpl and dispatchAppVisibility by reflection. The argument is declared
        // as the primitive boolean type so the method with that signature is found.
        val root = ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView, "getViewRootImpl")
        ReflectionHelpers.callInstanceMethod<Any?>(root, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType!!, true))
    }

    @Test
    fun rightPairsClearAWrongPairCostsAHeartAndClearingAllEndsTheGame() {
        // The animations are parsed as they are asked for, not on a pool that a loaded machine may hold up.
        LottieTask.EXECUTOR = Executor { it.run() }
        // As MainActivity opens it: the game of the words after the current one (學生: 敎室 and 門).
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewMatchingActivity::class.java)
            .putExtra("cur_idx", WordBitItemManger.findItem(2003)!!.idx).putExtra("from_icon", true)
        // open builds a new activity on every call, so the second game starts from scratch, with
        // 500 ms of settling after its window is shown.
        val open = {
            Robolectric.buildActivity(PreviewMatchingActivity::class.java, intent).setup().also {
                showWindow(it.get())
                settle(500)
            }
        }
        val first = open().get()
        assertEquals(2, first.inflateviewList.size)
        // wordsOf reads the word order from getShuffledMainContent. meanOf finds, by id, where
        // that word sits in getContent, and that index is used as the meaning row.
        val wordsOf = { game: PreviewMatchingActivity -> game.viewModel.getShuffledMainContent().value!! }
        val meanOf = { game: PreviewMatchingActivity, word: Int ->
            game.viewModel.getContent().value!!.indexOfFirst { it.id == wordsOf(game)[word].id }
        }

        // A wrong pair: the first word with the other word's meaning.
        first.inflateviewList[0].btnMatchContent.performClick()
        settle(600)
        // With two rows, 1 minus an index is the other row: if the right meaning is row 0, the
        // click goes to row 1, and the reverse.
        first.inflateviewList[1 - meanOf(first, 0)].btnMatchMean.performClick()
        settle(2000)
        // Read with a default of 3, so 2 means one heart was spent.
        assertEquals(2, SharedPreferenceManager.getInt(PreviewMatchingActivity.getUserHeartCount(), 3))
        // After a wrong pair the word stays enabled and can be tried again.
        assertTrue(first.inflateviewList[0].btnMatchContent.isEnabled)

        // The right pairs, in a game opened again.
        val activity = open().get()
        val rows = activity.inflateviewList
        // Both right pairs: each clears its rows; its word popup returns, and the last return ends the game.
        for (word in 0..1) {
            rows[word].btnMatchContent.performClick()
            settle(1000)
            rows[meanOf(activity, word)].btnMatchMean.performClick()
            settle(3000)
            assertFalse(rows[word].btnMatchContent.isEnabled)
            assertEquals(View.VISIBLE, rows[word].imgContentCorrect.visibility)
            // Each clear starts a popup for a result. Returning RESULT_OK for it lets the game go
            // on, and after the second return the activity finishes.
            val popup = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(popup.intent, Activity.RESULT_OK, null)
            settle(200)
        }
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(activity.viewModel.lastId, result.getIntExtra("end_game_id", -1))
        // end_game_id must equal the view model's lastId, and that must be item 2005.
        assertEquals(2005, result.getIntExtra("end_game_id", -1))
    }
}
