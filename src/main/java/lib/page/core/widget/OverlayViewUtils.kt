/*
 * Removes the stored overlay view from the window manager and forgets it, so a second hide() does
 * nothing.
 */
package lib.page.core.widget

import android.content.Context
import android.view.View
import android.view.WindowManager

/** The view the app shows over other apps, if one is shown; hide() takes it off the screen. */
object OverlayViewUtils {
    private var overlayView: View? = null

    fun hide() {
        val view = overlayView ?: return
        (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
        overlayView = null
    }
}
