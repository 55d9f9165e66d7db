package lib.page.core.util

import android.app.ActivityManager
import android.content.Context

/**
 * A missing own process, or an empty list, counts as background. A null list or any exception
 * returns false instead.
 */
fun Context.isBackground(): Boolean {
    try {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.runningAppProcesses
        for (task in tasks) {
            if (task.processName == packageName) {
                return task.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}
