/*
 * Tests AppManager against the Robolectric application: startup must set the context and the
 * constants, and resolveCurrentTab picks a tab from the study mode. Each launcher must start its
 * screen with the expected extras, flags and request code, and startLockScreenService must start
 * ScreenService. Started intents are read back one at a time in call order. Each launcher call is
 * therefore followed by its read before the next call.
 */
package lib.wordbit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import lib.page.core.BaseApplication
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.editedlist.EditedListActivity
import lib.wordbit.lockservice.ScreenService
import lib.wordbit.pinlock.PinActivity
import lib.wordbit.setting.SettingActivity
import lib.wordbit.setting.general.scale.phrase.PhraseSizeActivity
import lib.wordbit.setting.general.scale.vocab.VocabSizeActivity
import lib.wordbit.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Removes and returns the oldest started-activity intent, so each call consumes one.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * True only when every bit in flags is set on the intent. Other flags may also be present.
     */
    private fun hasFlags(intent: Intent, flags: Int) = (intent.flags and flags) == flags

    @Test
    fun appStartSetsTheContextAndTheAppConstants() {
        assertTrue(app is HanjaApplication)
        // The context is compared through its applicationContext, which must be the test
        // application itself.
        assertSame(app, BaseApplication.context.applicationContext)
        assertTrue(AppManager.constants is HanjaConstants)
    }

    @Test
    fun startTabIsKeptWhenFixedAndDrawnWhenRandom() {
        SettingDataManager.setStudyMode("quiz")
        // Two calls show that a fixed mode returns the same tab each time.
        assertEquals("quiz", AppManager.resolveCurrentTab())
        assertEquals("quiz", AppManager.resolveCurrentTab())

        SettingDataManager.setStudyMode("random")
        // 60 random draws miss one of three tabs with a chance of about 3 × (2/3)^60, roughly
        // 8e-11. The set of results therefore shows every tab that can be drawn.
        assertEquals(setOf("study", "cover", "quiz"), (1..60).map { AppManager.resolveCurrentTab() }.toSet())

        // With coverDisabled set, "cover" drops out of the draw. Missing one of the two remaining
        // tabs by chance is about 2 × 0.5^60.
        AppManager.constants.coverDisabled = true
        assertEquals(setOf("study", "quiz"), (1..60).map { AppManager.resolveCurrentTab() }.toSet())
    }

    @Test
    fun launchersStartTheScreensTheyNameWithTheirExtrasAndFlags() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity just set up counts as both the current and the foreground activity.
        assertSame(activity, AppManager.getCurrentActivity())
        assertSame(activity, AppManager.getForegroundActivity())

        AppManager.openContentPopup(Bundle().apply { putInt("item_id", 1001) })
        // The popup is started from the current activity for a result, with request code 30.
        assertEquals(30, shadowOf(activity).nextStartedActivityForResult.requestCode)
        nextStarted().let {
            assertEquals(ContentPopupActivity::class.java.name, it.component!!.className)
            assertEquals(1001, it.getIntExtra("item_id", -1))
            assertTrue(hasFlags(it, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        AppManager.openOverlayPermission(7)
        nextStarted().let {
            assertEquals(DrawOverlayPermissionActivity::class.java.name, it.component!!.className)
            // The number given to openOverlayPermission travels as the request_code extra.
            assertEquals(7, it.getIntExtra("request_code", -1))
            assertTrue(hasFlags(it, Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        AppManager.openEditedList(Bundle().apply { putInt("edit_level", 6) })
        nextStarted().let {
            assertEquals(EditedListActivity::class.java.name, it.component!!.className)
            assertEquals(6, it.getIntExtra("edit_level", -1))
        }

        AppManager.openSettings(activity, "from_noti")
        nextStarted().let {
            assertEquals(SettingActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("from_noti", false))
            assertTrue(hasFlags(it, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        AppManager.openTutorial()
        nextStarted().let {
            assertEquals(TutorialActivity::class.java.name, it.component!!.className)
            assertTrue(hasFlags(it, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        AppManager.openPinLock()
        assertEquals(PinActivity::class.java.name, nextStarted().component!!.className)
        AppManager.openPhraseSize()
        assertEquals(PhraseSizeActivity::class.java.name, nextStarted().component!!.className)
        AppManager.openVocabSize()
        assertEquals(VocabSizeActivity::class.java.name, nextStarted().component!!.className)

        // The main screen is expected with delivery_pass set to true and the lock check extra set
        // to false.
        AppManager.startLockMainWithPass(activity)
        nextStarted().let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("delivery_pass", false))
            // Read with true as the default, so only an extra explicitly set to false passes.
            assertFalse(it.getBooleanExtra(ScreenService.getKeyCheckLock(), true))
        }
        AppManager.openMainActivity()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun startLockScreenServiceStartsScreenService() {
        AppManager.startLockScreenService("main")
        // Service starts are kept apart from activity starts and are read with nextStartedService.
        assertEquals(ScreenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
