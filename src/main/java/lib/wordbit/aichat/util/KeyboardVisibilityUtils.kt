package lib.wordbit.aichat.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window

/**
 * Reports when the soft keyboard shows or hides: after each layout of the window it compares the
 * visible height with the window's height; a keyboard takes more than a sixth of it.
 */
class KeyboardVisibilityUtils(
    private val window: Window,
    private val onShowKeyboard: () -> Unit,
    private val onHideKeyboard: () -> Unit
) {
    private val rect = Rect()
    private var showing = false

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = window.decorView
        root.getWindowVisibleDisplayFrame(rect)
        val hidden = root.height - rect.height()
        val nowShowing = root.height > 0 && hidden > root.height / 6
        if (nowShowing != showing) {
            showing = nowShowing
            if (nowShowing) onShowKeyboard() else onHideKeyboard()
        }
    }

    init {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun detachKeyboardListeners() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
