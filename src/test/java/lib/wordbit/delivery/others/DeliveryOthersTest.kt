/*
 * Opens DeliveryOthersActivity with the daily delivery list serialised by Gson, pages forward and
 * back, and presses done. settle steps the main looper 20 ms at a time with short real sleeps
 * between, so the view model's content has updated before it is read.
 */
package lib.wordbit.delivery.others

import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import java.time.Duration
import lib.wordbit.data.user.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeliveryOthersTest {

    private fun settle(ms: Long = 400) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    @Test
    fun theDailyDeliveryPagesAndEndsWithDeliveryDone() {
        // As MainActivity opens it: the daily list (the four-character idioms) as JSON.
        val intent = Intent(RuntimeEnvironment.getApplication(), DeliveryOthersActivity::class.java)
            .putExtra(DeliveryOthersActivity.KEY_DAILY_OTHERS, Gson().toJson(DataManager.getDailyDeliveryList()))
        val activity = Robolectric.buildActivity(DeliveryOthersActivity::class.java, intent).setup().get()
        settle()
        // Each content value is a map whose ID is compared as a string. It is 3001 at first and
        // 3002 after one press of next.
        assertEquals("3001", activity.viewModel.content.value!!["ID"])

        activity.binding.btnNext.performClick(); settle()
        assertEquals("3002", activity.viewModel.content.value!!["ID"])
        activity.binding.btnPrev.performClick(); settle()
        assertEquals("3001", activity.viewModel.content.value!!["ID"])

        activity.binding.containerBottom.txtBtnDone.performClick(); settle()
        assertTrue(activity.isFinishing)
        // The default is false, so a missing delivery_done extra fails here just as a false one
        // would.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("delivery_done", false))
    }
}
