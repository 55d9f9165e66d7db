/*
 * Keeps the context given to setContext and shows toasts with it, so callers need no context.
 * Until setContext has run, every method returns without showing anything.
 */
package lib.page.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

/** Toasts from anywhere in the app, through the application context set at start. */
@SuppressLint("StaticFieldLeak")
object ToastUtil {
    private var context: Context? = null

    @JvmStatic
    fun setContext(context: Context) {
        // Only the application context is kept, so this object holds no activity.
        this.context = context.applicationContext
    }

    @JvmStatic
    @JvmOverloads
    fun message(message: String, duration: Int = Toast.LENGTH_SHORT) {
        val context = context ?: return
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun message(@StringRes resId: Int, duration: Int) {
        val context = context ?: return
        // The string is resolved here and passed to the other overload, so both show the toast the
        // same way.
        message(context.getString(resId), duration)
    }

    /** A toast at the top of the screen. */
    @JvmStatic
    fun messageTop(@StringRes resId: Int, duration: Int) {
        val context = context ?: return
        Toast.makeText(context, resId, duration).apply { setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0) }.show()
    }
}
