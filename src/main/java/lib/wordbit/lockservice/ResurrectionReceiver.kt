/*
 * On every broadcast it gets, it first stores, on Android 14 and later, whether the app may use
 * full-screen intents. It then asks AppManager to start the lock-screen service.
 */
package lib.wordbit.lockservice

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager

/**
 * Brings the lock-screen service back after a reboot or an app update, and records whether the
 * app may still show full-screen notifications (read when such a notification is tapped).
 */
class ResurrectionReceiver : BroadcastReceiver() {

    companion object {
        /** Boolean: full-screen notifications were allowed when the service was last brought back. */
        const val keyFsiNotiState = "key_fsi_noti_state"

        /** Boolean: the user tapped the full-screen-notification permission notice. */
        const val keyFsiNotiClicked = "key_fsi_noti_clicked"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // canUseFullScreenIntent exists only from API 34. On older releases, keyFsiNotiState keeps
        // whatever was stored before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val mgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            SharedPreferenceManager.put(keyFsiNotiState, mgr.canUseFullScreenIntent())
        }
        // Runs whatever the intent's action is.
        AppManager.startLockScreenService("resurrection")
    }
}
