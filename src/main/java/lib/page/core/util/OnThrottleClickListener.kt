/*
 * Wraps a click action so that repeated taps inside the interval run it once.
 */
package lib.page.core.util

import android.os.SystemClock
import android.view.View

/** A click listener that drops the clicks that come within the interval of the last one it ran. */
class OnThrottleClickListener(
    private val action: (View) -> Unit,
    private val interval: Long = DEFAULT_INTERVAL
) : View.OnClickListener {

    constructor(listener: View.OnClickListener) : this({ listener.onClick(it) })

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Only clicks that run move lastClickTime. With 600 ms, clicks at 1000, 1400 and 1700 run,
        // are dropped and run. The zero check lets the first click through whatever the clock
        // reads.
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        action(v)
    }

    companion object {
        const val DEFAULT_INTERVAL = 600L
    }
}
