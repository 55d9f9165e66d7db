/*
 * Holds at most one overlay with its WindowManager. removeOverlay clears the field first, then
 * detaches the view if it is still attached.
 */
package lib.wordbit.overlay

import android.view.View
import android.view.WindowManager

/**
 * The view the app shows over other apps, if any. removeOverlay takes it off the window.
 */
object OverlayUtils {

    /** The shown overlay and the window manager it was added to. */
    var overlay: Pair<WindowManager, View>? = null

    fun removeOverlay() {
        val (windowManager, view) = overlay ?: return
        overlay = null
        // The check and the catch keep a view that was already removed from making the call throw.
        if (view.isAttachedToWindow) {
            try {
                windowManager.removeView(view)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
