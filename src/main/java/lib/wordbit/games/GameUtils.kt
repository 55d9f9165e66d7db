/*
 * Stateless device checks and duration formatting that the games share.
 */
package lib.wordbit.games

import android.app.KeyguardManager
import android.content.Context
import android.net.ConnectivityManager
import lib.page.core.BaseApplication2

object GameUtils {

    /** Whether the device's lock screen is showing. */
    fun isScreenLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    /** Whether a network is connected. */
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = BaseApplication2.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False both when no network is active and when one exists but is not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** A duration as minutes and seconds, e.g. 1:05. */
    fun formatDuration(ms: Long): String {
        // Negative durations show as 0:00, and the rest is truncated to whole seconds, e.g. 65999
        // ms gives 65 s, shown as 1:05.
        val seconds = ms.coerceAtLeast(0) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
