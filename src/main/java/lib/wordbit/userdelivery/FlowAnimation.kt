/*
 * Runs a short scale pulse on any view.
 */
package lib.wordbit.userdelivery

import android.view.View

/** A heart tap on a memo card: the card pops up and settles back. */
fun View.startFlowAnimation() {
    // Cancelling and resetting the scale makes a quick second tap start from 1 instead of
    // mid-pulse.
    animate().cancel()
    scaleX = 1f
    scaleY = 1f
    // The card grows to 1.08 over 120 ms, then shrinks back over 120 ms, 240 ms in all.
    animate().scaleX(1.08f).scaleY(1.08f).setDuration(120).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(120).start()
    }.start()
}
