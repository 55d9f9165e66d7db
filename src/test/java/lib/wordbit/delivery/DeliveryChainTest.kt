/*
 * Drives MainActivity's delivery chain: steps run in their configured order, the chain moves on
 * once a step reports done, and notification deep links open their screens. startMain remembers
 * each controller for tearDown. awaitStarted polls for the activity the chain launches. setUp also
 * allows overlays and records one studied item.
 */
package lib.wordbit.delivery

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The main screen's delivery chain and deep links, with the tutorial done and the permissions granted. */
@RunWith(RobolectricTestRunner::class)
class DeliveryChainTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private val mains = mutableListOf<ActivityController<MainActivity>>()

    private fun startMain(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { mains += it }

    /** The main screens go, and with them the chain they run, before the next test. */
    @After
    fun tearDown() = mains.forEach { it.pause().stop().destroy() }

    @Before
    fun setUp() {
        SharedPreferenceManager.put(Utils.KEY_TUTORIAL_DONE, true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        // Gives the history one entry, so it is not empty when the chain starts.
        DataManager.addHistory("test", "study", WordBitItemManger.findItem(2001)!!)
    }

    /** The chain runs off the main thread: the screen it starts, once started (within a minute). */
    private fun awaitStarted(): Intent? {
        // 3000 rounds with a 20 ms sleep each make the minute (60,000 ms). Each round drains the
        // main looper first, so posted work that starts an activity gets to run.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each started screen is seen
            // only once.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun afterTheDailyDeliveryIsDoneTheNextWakeGoesOnToTheNextDueStep() {
        // The configuration lists step names separated by commas; with daily delivery first, its
        // screen must be the first opened.
        SharedPreferenceManager.put("new_delivery_configure", "showDailyDelivery,showMatchGame")
        val controller = startMain()
        val delivery = awaitStarted()!!
        assertEquals(DeliveryOthersActivity::class.java.name, delivery.component!!.className)

        val others = Robolectric.buildActivity(DeliveryOthersActivity::class.java, delivery).setup().get()
        others.findViewById<View>(R.id.txt_btn_done)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(others.isFinishing)
        // The finished screen's result is handed back to MainActivity, so the main screen learns
        // the daily step is done.
        shadowOf(controller.get()).receiveResult(delivery, Activity.RESULT_OK, shadowOf(others).resultIntent)

        // A new intent with delivery_reset wakes the chain again; the match game, the next
        // configured step, must then open.
        controller.pause().newIntent(Intent(app, MainActivity::class.java).putExtra("delivery_reset", true)).resume()
        assertEquals(MatchingGameActivity::class.java.name, awaitStarted()!!.component!!.className)
    }

    @Test
    fun theChainOpensTheFirstDueStepInTheConfiguredOrder() {
        // The same steps in reverse order: the match game must now open first, so order follows
        // the configuration string.
        SharedPreferenceManager.put("new_delivery_configure", "showMatchGame,showDailyDelivery")
        startMain()
        assertEquals(MatchingGameActivity::class.java.name, awaitStarted()!!.component!!.className)
    }

    @Test
    fun notificationDeepLinksOpenTheScreenTheyName() {
        // Each link's extras name a target: type 1 with is_review or is_statistic, type 4 with a
        // category code, or from_match with an id list in data.
        val links = mapOf(
            ReviewActivity::class.java to Intent().putExtra("type", "1").putExtra("is_review", "1"),
            LearnStatisticsActivity::class.java to Intent().putExtra("type", "1").putExtra("is_statistic", "1"),
            DeliveryOthersActivity::class.java to Intent().putExtra("type", "4").putExtra("category_code", "301"),
            MatchingGameActivity::class.java to Intent().putExtra("from_match", true).putExtra("data", "[2001]"),
        )
        for ((screen, link) in links) {
            startMain(link.setClass(app, MainActivity::class.java))
            assertEquals(screen.name, awaitStarted()!!.component!!.className)
            // Each link may start only one screen; a second started activity fails this.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
