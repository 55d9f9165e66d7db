/*
 * Decides, for the base lock-screen receiver, whether the lock screen may open. It reads the
 * lock-screen-off, alarm-range and PIN settings from SettingDataManager, and after boot it asks
 * AppManager to start the lock-screen service again.
 */
package lib.wordbit.lockservice

import android.content.Context
import android.content.Intent
import lib.page.core.util.BaseLockScreenReceiver
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.monitoring.AlarmTimeLogic
import lib.wordbit.pinlock.PinActivity

/**
 * The app's lock-screen receiver, registered by ScreenService while it runs: the screen going off
 * opens MainActivity in lock mode, unless the user turned the lock screen off or the time is inside
 * the alarm (quiet) time range of the settings.
 */
class LockScreenReceiver : BaseLockScreenReceiver<MainActivity>() {

    /**
     * Set at construction, so the base receiver has its activity class and start type before any
     * broadcast arrives; typeService is the keyStartType value for a start by the service.
     */
    init {
        mainClass = MainActivity::class.java
        TYPE_START_LOCK_ACTIVITY = ScreenService.typeService
    }

    override fun checkTurnOff(): Boolean = SettingDataManager.isLockScreenOff()

    /** The same "HH:mm-HH:mm" check as MainActivity.checkAlarmTime. */
    override fun checkAlarmTime(): Boolean {
        val range = SettingDataManager.getAlarmTimeRange()
        if (!SettingDataManager.isAlarmEnabled() || range.length != 11) return false
        // Only an enabled alarm with an 11-character range can match. For example, "22:00-23:30"
        // gives 79200..84659, so 23:30:59 still matches and 23:31:00 does not.
        return AlarmTimeLogic.getCurrentTime() in AlarmTimeLogic.parseTime(range.substring(0, 5), true)..AlarmTimeLogic.parseTime(range.substring(6, 11), false)
    }

    override fun bootComplete(context: Context) {
        AppManager.startLockScreenService("boot")
    }

    override fun checkPinCode(): Boolean = SettingDataManager.isPinLockOn()

    /** The PIN screen, started from the receiver's context (AppManager.openPinLock needs a resumed activity). */
    override fun showPinCodeUI(context: Context) {
        // NEW_TASK is required when an activity is started from a context that is not an activity,
        // such as a receiver's.
        context.startActivity(Intent(context, PinActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
