/*
 * Cards keep their item in mItem through updateContent, which subclasses extend.
 * setGestureListener adds fling navigation through the parent fragment's item controller, and
 * reportError opens the report dialog for mItem.
 */
package lib.wordbit.learning.inner

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import lib.wordbit.BaseItemController
import lib.wordbit.ItemFragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.report.DialogErrorReport
import kotlin.math.abs

/**
 * Base of the cards LearnFragment shows in its fragment_container: each holds the current item and
 * redraws it in updateContent.
 */
open class BaseInnerFragment : Fragment() {
    /**
     * Null until updateContent first runs, or after null is passed to it.
     */
    var mItem: Item3? = null

    /** Bottom of the card's main content in px; LearnFragment places the cover sheet under it. */
    open val mainBottom: Int get() = 0

    /**
     * Overrides keep mItem current only if they call super.
     */
    open fun updateContent(item: Item3?) {
        mItem = item
    }

    /**
     * A horizontal fling on the view moves to the next item (right to left) or the previous one
     * (left to right) through the hosting ItemFragment's controller; other touches go on as usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setGestureListener(view: View) {
        val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A fling without a recorded down event is ignored.
                val start = e1 ?: return false
                val dx = e2.x - start.x
                val dy = e2.y - start.y
                // Distances are in pixels. Example: dx -200, dy 80 passes (200 ≥ 150 and 200 ≥
                // 160) and moves NEXT, while dx -200, dy 120 fails because 200 < 240.
                if (abs(dx) < FLING_DISTANCE || abs(dx) < abs(dy) * 2) return false
                // The card must be a child fragment of an ItemFragment; otherwise flings do
                // nothing.
                val controller = (parentFragment as? ItemFragment)?.mItemController ?: return false
                controller.moveItem(if (dx < 0) BaseItemController.Move.NEXT else BaseItemController.Move.PRE)
                return true
            }
        })
        view.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            // Returning false lets the view handle the touch as usual, so the detector only
            // watches.
            false
        }
    }

    /** Opens the error report for the shown item. */
    fun reportError() {
        // With no item shown, nothing opens.
        val item = mItem ?: return
        val dialog = DialogErrorReport()
        dialog.setItem(item)
        dialog.show()
    }

    companion object {
        private const val FLING_DISTANCE = 150
    }
}
