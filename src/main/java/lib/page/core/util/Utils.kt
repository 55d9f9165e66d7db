/*
 * Answers whether the lock-screen card can run. It provides pixel conversion, the overlay and
 * notification permission checks, and the power state. getLockScreenStatus walks the setup steps
 * in a fixed order, using flags read from SharedPreferenceManager, and returns the first step
 * still open.
 */
package lib.page.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.TypedValue
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import lib.page.core.SharedPreferenceManager

/** Device and permission state the lock-screen study card depends on. */
object Utils {
    const val CONST_CHINA_LOCKSCREEN_PERMISSION = "CONST_CHINA_LOCKSCREEN_PERMISSION"

    /** Set when the user has gone through the tutorial. */
    const val KEY_TUTORIAL_DONE = "KEY_TUTORIAL_DONE"

    /** Set when the user answered the permission sheet with "later": the app goes on in restrict mode. */
    const val KEY_PERMISSION_LATER = "KEY_PERMISSION_LATER"

    enum class LockPermissionStatus { STATUS_TUTORIAL, STATUS_PERMISSION, STATUS_XIAOMI_OS, STATUS_HUAWEI_OS, STATUS_COMPLETE }

    /**
     * applyDimension multiplies dp by the display density, and toInt truncates. So 16 dp at
     * density 2.0 gives 32, and 15 dp at 1.5 gives 22.
     */
    fun getPixel(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    fun hasOverlay(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * From Android 13 the runtime POST_NOTIFICATIONS grant decides. Before that, it is whether
     * notifications are switched on for the app.
     */
    fun hasNotification(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    /** How many of the lock screen's required permissions (overlay, notifications) are missing. */
    fun remainPermissionCount(context: Context): Int =
        listOf(hasOverlay(context), hasNotification(context)).count { !it }

    /**
     * True only when neither check fails; remainPermissionCount ranges from 0 to 2.
     */
    fun isRequirePermissionOK(context: Context): Boolean = remainPermissionCount(context) == 0

    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    fun isBatterySaveMode(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode

    fun getLockScreenStatus(context: Context): LockPermissionStatus {
        val chinaConsent = SharedPreferenceManager.getBoolean(CONST_CHINA_LOCKSCREEN_PERMISSION, false)
        // The first match wins. A missing tutorial gives STATUS_TUTORIAL whatever the permissions
        // are. Missing permissions give STATUS_PERMISSION unless KEY_PERMISSION_LATER is set, in
        // which case the check goes on to the manufacturer steps. Those steps apply only without
        // the CONST_CHINA_LOCKSCREEN_PERMISSION flag, and the manufacturer name is compared
        // ignoring case.
        return when {
            !SharedPreferenceManager.getBoolean(KEY_TUTORIAL_DONE, false) -> LockPermissionStatus.STATUS_TUTORIAL
            !isRequirePermissionOK(context) && !SharedPreferenceManager.getBoolean(KEY_PERMISSION_LATER, false) -> LockPermissionStatus.STATUS_PERMISSION
            !chinaConsent && Build.MANUFACTURER.equals("xiaomi", true) -> LockPermissionStatus.STATUS_XIAOMI_OS
            !chinaConsent && Build.MANUFACTURER.equals("huawei", true) -> LockPermissionStatus.STATUS_HUAWEI_OS
            else -> LockPermissionStatus.STATUS_COMPLETE
        }
    }
}
