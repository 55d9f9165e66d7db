/*
 * Checks three MainActivity start paths under Robolectric. First, once ScreenService runs with
 * phone-state and notification permissions and overlay drawing allowed, a screen-off broadcast
 * opens MainActivity in lock mode, and a ringing call stops that launch. Second, a launcher start
 * enqueues three unique works. Third, choosing later on the permission sheet shows the restrict
 * banner only after the next resume. Each test stores its preferences before building the
 * activity, because the assertions come right after setup() and can only see state stored
 * beforehand.
 */
package lib.wordbit.lockscreen

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.PreferenceConstant
import lib.wordbit.lockservice.ScreenService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {

    /**
     * The Robolectric application. Permission grants, broadcasts and the started-activity queue
     * all go through its shadow.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun screenOffOpensMainActivityInLockModeAndNothingWhileACallRings() {
        // Permissions and the overlay setting are stored before the service is created, so any
        // check the service makes on create or start already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, so the broadcasts
        // below reach a started service.
        Robolectric.buildService(ScreenService::class.java).create().startCommand(0, 1)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // Broadcasts are queued on the paused main looper. idle() delivers them before the
        // started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops the oldest start, so the later null check sees only starts made
        // after this one.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("LOCK_MODE", false))
        // The default of -1 makes a missing start-type extra fail the comparison.
        assertEquals(ScreenService.typeService, started.getIntExtra(ScreenService.keyStartType, -1))
        // The mode is read statically from BaseApplication2, not from the intent, so the launch
        // must also have switched the app-wide mode.
        assertEquals(BaseApplication2.ModeType.LOCK_MODE, BaseApplication2.modeType)

        // With the shadow TelephonyManager reporting a ringing call, the same broadcast must start
        // nothing, which leaves the queue empty.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun appStartEnqueuesTheThreeUniqueWorks() {
        SharedPreferenceManager.put(PreferenceConstant.matchGameNotiKey, true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, launcher).setup()

        // WorkManager keeps one instance for the whole run; the test reads the works through it.
        val workManager = WorkManager.getInstance(app)
        // Each unique work is named by the package name plus a suffix; the empty suffix gives the
        // work named by the package name alone. single() fails on zero or on duplicate works under
        // one name.
        for (name in listOf("_dailyRecord", "", "_matchGameNoti")) {
            // get() blocks on WorkManager's future until the infos are read.
            val works = workManager.getWorkInfosForUniqueWork(app.packageName + name).get()
            assertEquals(WorkInfo.State.ENQUEUED, works.single().state)
        }
    }

    @Test
    fun restrictBannerShowsOnTheNextResumeAfterLaterOnThePermissionSheet() {
        SharedPreferenceManager.put(Utils.KEY_TUTORIAL_DONE, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.get()
        // The banner starts hidden, so the later VISIBLE check proves the change came from the
        // steps in between.
        assertEquals(View.GONE, main.findViewById<View>(R.id.field_restrict_mode)!!.visibility)

        // The !! and requireView() make the test fail at once if setup() left no permission sheet
        // or the sheet has no view.
        main.permissionDialog!!.requireView().findViewById<View>(R.id.btn_later)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Runs onPause and onResume again; the banner is checked only after this second resume.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.field_restrict_mode)!!.visibility)
    }
}
