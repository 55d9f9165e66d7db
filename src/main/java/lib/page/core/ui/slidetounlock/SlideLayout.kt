package lib.page.core.ui.slidetounlock

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A slide-to-unlock track: its first child is the thumb, which the user drags from the start of
 * the track towards its end. Listeners hear the start, each move (as a share of the track) and the
 * release.
 */
class SlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val listeners = mutableListOf<ISlideChangeListener>()
    private var downX = 0f
    private var sliding = false
    private var percentage = 0f

    fun addSlideChangeListener(listener: ISlideChangeListener) {
        listeners.add(listener)
    }

    /** Puts the thumb back at the start of the track. */
    fun reset() {
        percentage = 0f
        getChildAt(0)?.translationX = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val thumb = getChildAt(0) ?: return false
        val track = (width - thumb.width).coerceAtLeast(1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (event.x > thumb.x + thumb.width) return false
                downX = event.x
                sliding = true
                listeners.toList().forEach { it.onSlideStarted(this) }
            }
            MotionEvent.ACTION_MOVE -> if (sliding) {
                val dx = (event.x - downX).coerceIn(0f, track.toFloat())
                thumb.translationX = if (layoutDirection == LAYOUT_DIRECTION_RTL) -dx else dx
                percentage = dx / track
                listeners.toList().forEach { it.onSlideChanged(this, percentage) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (sliding) {
                sliding = false
                listeners.toList().forEach { it.onSlideFinished(this, percentage >= 1f) }
            }
        }
        return true
    }
}
