/*
 * A base activity with the suspend steps MainActivity runs after a resume, the congratulation
 * toast and ad release. Each step is a new object per call, so no step keeps state between calls.
 */
package lib.wordbit

import android.widget.Toast
import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.BaseApplication

/**
 * Base of the screens that can also show over the lock screen: MainActivity and the delivery screens.
 */
open class LockScreenActivity : BaseActivity() {

    // The steps of MainActivity's delivery chain after a resume (nextStep)

    /** True when the delivery chain opened a screen. */
    suspend fun deliveryExists(activity: MainActivity): Boolean = DeliveryExistStep(activity).invoke()

    /** Waits until the main screen is in front. */
    suspend fun nextStepFirst(activity: MainActivity) = ResumedWaitStep(activity).invoke()

    /**
     * Checks the phone-call permission as the second delivery step.
     */
    suspend fun nextStepSecond(activity: MainActivity) = CheckPhoneCallPermissionStep(activity).invoke()

    /**
     * Shows the match nudge as the third delivery step.
     */
    suspend fun nextStepThird(activity: MainActivity) = ShowMatchNudgeStep(activity).invoke()

    /** The wait before the match nudge popup is posted. */
    suspend fun matchNudgeStateCheck() = CheckAndShowMatchNudgeTask().invoke()

    /**
     * Closing and clicking the season banner both run ClearSeasonBanner, so they store the same
     * thing: an expiry of 0.
     */
    suspend fun saveSeasonBannerClosed() = ClearSeasonBanner().invoke()

    suspend fun saveSeasonBannerClicked() = ClearSeasonBanner().invoke()

    /**
     * The congratulation on the goal of the day: shown when the launch asks for it, or when one is
     * pending (KEY_CONGRATULATION_PENDING, set when a goal is reached).
     */
    fun showDialogCongratulation(fromIntent: Boolean) {
        // The pending flag is cleared first, so a pending congratulation is shown only once.
        SharedPreferenceManager.put(KEY_CONGRATULATION_PENDING, false)
        // The event name tells a launch from a notification apart from a pending one found in the
        // app.
        EventLogger.sendEventLog(if (fromIntent) "congratulation_from_noti" else "congratulation_from_app")
        Toast.makeText(this, R.string.txt_congratulation, Toast.LENGTH_LONG).show()
    }

    fun tryCongratulation() {
        // No stored flag counts as nothing pending.
        if (SharedPreferenceManager.get(KEY_CONGRATULATION_PENDING, false)) {
            showDialogCongratulation(false)
        }
    }

    companion object {
        const val KEY_CONGRATULATION_PENDING = "congratulation_pending"
    }

    /** Drops the loaded full-screen ad of this action, so that the next preload loads a fresh one. */
    fun releaseAd(adType: String) {
        // Clears the ad stored under this ad type in BaseApplication.
        BaseApplication.clearAd(false, adType)
    }
}
