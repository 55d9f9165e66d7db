/*
 * Checks the learning report screen as MainActivity opens it: the day's learned count, progress
 * per category, and where the bottom buttons, share and the new-season banner lead. start passes a
 * next-report time one day ahead, then idles the looper once so the report is filled before
 * assertions. waitFor drains the looper and sleeps between rounds, so work that comes back from
 * other threads can land.
 */
package lib.wordbit.learnstatistics

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.ChooseGameActivity
import lib.wordbit.games.KEY_SHOW_NEW_SEASON_BANNER_UNTIL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearnStatisticsActivityTest {
    /**
     * Formats the next report time to the minute with a fixed US locale, so the string does not
     * depend on the device's locale.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    /** The extras MainActivity.goStatistic passes for a report of today: the next report a day later. */
    private fun start(): LearnStatisticsActivity {
        val next = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val intent = Intent(RuntimeEnvironment.getApplication(), LearnStatisticsActivity::class.java)
            .putExtra("PASS_THROUGH_NAIN", true)
            .putExtra("PASS_THROUGH_NAIN_DATE", format.format(next.time))
            .putExtra("btntime", 0)
        val activity = Robolectric.buildActivity(LearnStatisticsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Runs the main looper until the work the screen left on other threads has come back. */
    private fun waitFor(done: () -> Boolean) {
        // Unlike the polling helper of the game tests, this one gives up after 200 rounds without
        // failing; the assertions that follow decide the result.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Pairs each progress row's category text with its progress text, in row order.
     */
    private fun progressRows(activity: LearnStatisticsActivity): List<Pair<String, String>> {
        val rows = activity.binding.layoutProgress
        return (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i)
            row.findViewById<TextView>(lib.wordbit.R.id.txt_category)!!.text.toString() to
                row.findViewById<TextView>(lib.wordbit.R.id.txt_progress)!!.text.toString()
        }
    }

    @Test
    fun dailyReportShowsTheDaysCountAndTheProgressOfEachCategoryStudied() {
        listOf(1001, 1002, 1011).forEach { DataManager.addHistory("main", "study", WordBitItemManger.findItem(it)!!) }
        // One history entry is dated a full day before now through the database helper, while the
        // other three are added for today.
        val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        UserDBHelper.getInstance().addHistory(1003, 101, "main", "study", yesterday)

        val activity = start()

        // Only today's three entries are counted, yet the progress rows add up to four, 3 plus 1,
        // so yesterday's item still counts towards its category's progress.
        assertEquals("3", activity.binding.txtLearnedCount.text.toString())
        assertEquals(setOf("숫자" to "3/5", "자연" to "1/4"), progressRows(activity).toSet())
    }

    @Test
    fun dailyReportWithoutHistoryShowsZeroAndNoRows() {
        val activity = start()

        assertEquals("0", activity.binding.txtLearnedCount.text.toString())
        // With no history at all the count reads 0 and no progress row is added.
        assertEquals(0, activity.binding.layoutProgress.childCount)
    }

    @Test
    fun doneReturnsDeliveryDoneAndKeepsTheNextReportTime() {
        val activity = start()

        activity.binding.containerBottom.txtBtnDone.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("delivery_done", false))
        // Done stores the next report time it was given under the statistics key, so the same
        // string comes back from preferences.
        assertEquals(activity.intent.getStringExtra("PASS_THROUGH_NAIN_DATE"), SharedPreferenceManager.get("KEY_STATISTICS_LEARNED", ""))
    }

    @Test
    fun sliderLeavesTheWholeTaskCancelled() {
        val activity = start()

        // The slider thumb closes the screen with RESULT_CANCELED, not the done result.
        activity.binding.containerBottom.sliderThumb.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun shareCapturesTheReportAndSendsItAsAnImage() {
        val activity = start()

        activity.binding.btnShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Share wraps an ACTION_SEND of a PNG in a chooser. The image goes as a content URI under
        // the app's file provider authority, and the share button is visible once this is done.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        assertEquals("lib.wordbit.fileprovider", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertEquals(View.VISIBLE, activity.binding.btnShare.visibility)
    }

    @Test
    fun playGameOpensTheGameChooser() {
        val activity = start()

        activity.binding.containerBottom.btnPlayGame.performClick()

        assertEquals(ChooseGameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun newSeasonBannerClickClearsItAndOpensTheTimeAttack() {
        // The banner shows while its until time lies in the future. Here that time is set one
        // minute ahead, and waitFor gives the screen time to show the banner.
        SharedPreferenceManager.putLong(KEY_SHOW_NEW_SEASON_BANNER_UNTIL, System.currentTimeMillis() + 60_000L)
        val activity = start()
        val banner = activity.binding.gameTimeAttackNewSeasonBanner.root
        waitFor { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)

        banner.performClick()
        // Clicking sets the until time to 0, hides the banner and opens the time attack game. The
        // -1 default tells a stored 0 apart from a missing key.
        waitFor { SharedPreferenceManager.getLong(KEY_SHOW_NEW_SEASON_BANNER_UNTIL, -1L) == 0L }

        assertEquals(View.GONE, banner.visibility)
        assertEquals(AlphaCrossActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0L, SharedPreferenceManager.getLong(KEY_SHOW_NEW_SEASON_BANNER_UNTIL, -1L))
    }
}
