/*
 * Keeps click throttling and touch-count helpers for views in one shared object. canClick is a
 * global 100 ms gate. The onThrottleClick overloads wrap an action or listener in
 * OnThrottleClickListener. onThrottleScaleAnimClick adds a press-scale animation on top of that
 * throttled click.
 */
package lib.page.core.util

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import lib.page.core.SharedPreferenceManager

object ViewExtensions {
    /**
     * Preference key that increaseTouchCount reads (defaulting to 0), increments by one and writes
     * back.
     */
    val TOUCH_COUNT = "prevent_ad_duplicate_touch_count"
    private var lastClickTime: Long = 0L
    private const val CLICK_INTERVAL: Long = 100
    /**
     * Returns true only if more than CLICK_INTERVAL ms have passed since the last accepted click,
     * and only then moves lastClickTime. With last at 1000 and now 1050 it returns false and keeps
     * 1000. At 1101 it returns true and stores 1101.
     */
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        return (now - lastClickTime > CLICK_INTERVAL).apply {
            if (this) lastClickTime = now
        }
    }

    fun increaseTouchCount() {
        val touchCount = SharedPreferenceManager.getInt(TOUCH_COUNT, 0) + 1
        SharedPreferenceManager.setInt(TOUCH_COUNT, touchCount)
    }

    fun View.onThrottleClick(action: (View) -> Unit) {
        setOnClickListener(OnThrottleClickListener (action))
    }

    fun View.onThrottleClick(listener: View.OnClickListener) {
        setOnClickListener(OnThrottleClickListener (listener))
    }

    fun View.onThrottleClick(action: (View) -> Unit, interval: Long) {
        setOnClickListener(OnThrottleClickListener (action, interval))
    }

    @SuppressLint()
    fun View.onThrottleScaleAnimClick(action: (View) -> Unit) {
        // Replaces any earlier touch listener on this view with a press effect: shrink to 96% over
        // 100 ms on down, restore over 200 ms on up or cancel.
        this.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.animate().scaleX(0.96f).scaleY(0.96f).setDuration(100).start()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                }
            }
            // Returning false leaves the event unconsumed, so the click listener set below still
            // fires after the animation.
            false
        }
        setOnClickListener(OnThrottleClickListener (action))
    }
}
