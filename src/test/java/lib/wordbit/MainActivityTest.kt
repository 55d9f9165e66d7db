/*
 * Drives MainActivity through Robolectric to check two things: which study fragment it shows for
 * the stored study mode, and what its delivery chain does after a delivery screen returns.
 * Preferences and permissions are set before setup, because the activity reads them as it starts.
 * The chain starts screens off the main thread, so awaitStarted polls the shadow application for
 * the next started intent while idling the main looper. backFromTheWeatherDelivery builds the
 * shared state of having come back from the weather screen, and the last two tests start from it.
 */
package lib.wordbit

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import java.time.Duration
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import lib.page.core.weather.WeatherActivity
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.learning.LearnFragment
import lib.wordbit.moreinfo.dao.PreferenceUtils
import lib.wordbit.quiz.QuizFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun mainScreenShowsTheFragmentOfTheStoredStudyMode() {
        SettingDataManager.setStudyMode("study")
        val study = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fragment transactions posted during setup only take effect once the main looper runs
        // them, so the container is checked after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(study.supportFragmentManager.findFragmentById(R.id.fragment_container) is LearnFragment)

        SettingDataManager.setStudyMode("quiz")
        val quiz = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(quiz.supportFragmentManager.findFragmentById(R.id.fragment_container) is QuizFragment)
    }

    /** The screen the main screen starts next (its delivery chain runs off the main thread), within a minute. */
    private fun awaitStarted(): Intent? {
        // The wait is 3000 rounds of 20 ms, about a minute. Each round first idles the main looper
        // so that posted work which starts a screen can run. nextStartedActivity takes the intent
        // off the queue, so a later call waits for a later start.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * The main screen, with the tutorial done and the permissions granted, back from the weather
     * delivery that its chain opened first; the daily delivery of 고사성어 is still due.
     */
    private fun backFromTheWeatherDelivery(): ActivityController<MainActivity> {
        // Sets up the state the doc comment describes: the tutorial marked done, and the
        // notification, phone-state and overlay permissions granted.
        SharedPreferenceManager.put(Utils.KEY_TUTORIAL_DONE, true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        // The chain is configured as the weather delivery followed by the daily delivery, and the
        // weather arrive time is set to 1, far in the past.
        SharedPreferenceManager.put("new_delivery_configure", "showDeliveryWeather,showDailyDelivery")
        SharedPreferenceManager.put("WEATHER_DELIVERY_ARRIVE_TIME", 1L)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first screen the chain starts must be the weather screen; its intent is kept so that
        // the result can be sent back to it.
        val weather = awaitStarted()!!
        assertEquals(WeatherActivity::class.java.name, weather.component!!.className)
        // receiveResult hands RESULT_OK with delivery_done set to the activity's result handling,
        // as though the weather screen had finished.
        shadowOf(controller.get()).receiveResult(weather, Activity.RESULT_OK, Intent().putExtra("delivery_done", true))
        return controller
    }

    @Test
    fun backFromADeliveryTheIntervalReviewBannerAndTheNextDeliveryShow() {
        // The interval count is set equal to the interval review size, so the interval review
        // banner has reached its threshold.
        PreferenceUtils.setIntervalCount(PreferenceUtils.getIntervalReviewSize())
        val controller = backFromTheWeatherDelivery()
        val main = controller.get()
        // Advancing the main looper by one second lets delayed posts run, including those that
        // show the banner, its button and the floating delivery view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.interval_field).visibility)
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.btn_main_interval).visibility)
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.floating_delivery).visibility)
        // The controller takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }

    @Test
    fun theNextDeliveryButtonOpensTheFirstDueDelivery() {
        val controller = backFromTheWeatherDelivery()
        val floating = controller.get().requireViewById<View>(R.id.floating_delivery)
        // The click lands on quiz_flag_btn inside the floating view. It must hide that view and
        // start the next due step of the chain.
        floating.requireViewById<View>(R.id.quiz_flag_btn).performClick()

        // No weather screen ran to move its time on, so the weather is the first due step again.
        assertEquals(WeatherActivity::class.java.name, awaitStarted()?.component?.className)
        assertEquals(View.GONE, floating.visibility)
        controller.pause().stop().destroy()
    }
}
