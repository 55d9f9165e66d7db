/*
 * Wraps ScrollView so that one flag decides whether it reacts to touches at all.
 */
package lib.wordbit.learning.inner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/** A ScrollView whose scrolling can be switched off (the Hanja card locks it while writing). */
class LockableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {
    /**
     * Starts enabled; only setScrollingEnabled changes it.
     */
    private var scrollingEnabled = true

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    /**
     * While disabled it never intercepts, so a child view keeps every move event instead of the
     * scroll taking it over.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollingEnabled && super.onInterceptTouchEvent(ev)

    /**
     * While disabled it also returns false for its own touches, so the view neither scrolls nor
     * consumes them.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        scrollingEnabled && super.onTouchEvent(ev)
}
