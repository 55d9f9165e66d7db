/*
 * Sends named events through the Firebase Analytics instance of the application context, so
 * callers need no context of their own. Every overload ends in the two-argument sendEventLog, and
 * the others only build its Bundle. checkInstallLog pairs a send with a boolean preference, so the
 * install event goes out once per app data.
 */
package lib.page.core.util

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager

/** Analytics events of the app, sent through Firebase Analytics. */
object EventLogger {
    private const val KEY_INSTALL_LOGGED = "key_install_logged"

    @JvmStatic
    fun sendEventLog(name: String) = sendEventLog(name, Bundle())

    @JvmStatic
    fun sendEventLog(name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(BaseApplication2.getAppContext()).logEvent(name, params)
    }

    /** Sends the event with the given value as its "value" parameter. */
    @JvmStatic
    fun sendAddEventLog(name: String, value: Boolean) {
        sendEventLog(name, Bundle().apply { putBoolean("value", value) })
    }

    /** Sends "install" once, on the first start of the app. */
    @JvmStatic
    fun checkInstallLog(activity: Activity) {
        if (!SharedPreferenceManager.getBoolean(KEY_INSTALL_LOGGED, false)) {
            // The flag is written before the event is sent, so any later call finds it set and
            // sends nothing. The screen parameter is the simple class name of the calling
            // activity, such as "MainActivity".
            SharedPreferenceManager.putBoolean(KEY_INSTALL_LOGGED, true)
            sendEventLog("install", Bundle().apply { putString("screen", activity.javaClass.simpleName) })
        }
    }
}
