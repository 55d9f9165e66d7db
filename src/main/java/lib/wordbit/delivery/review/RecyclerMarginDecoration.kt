/*
 * Sets each row's top and bottom offsets by its adapter position. Example: with gaps 8 and 24 and
 * three rows, the first row gets 24 above, the middle row 8 above, and the last row 8 above and 24
 * below. A single row gets 24 on both sides.
 */
package lib.wordbit.delivery.review

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the review rows [normalGap] apart, with [extraGap] above the first and below the last. */
class RecyclerMarginDecoration(private val normalGap: Int, private val extraGap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION (-1), as for a row being removed, matches neither end, so that row gets the
        // normal gap.
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.top = if (position == 0) extraGap else normalGap
        outRect.bottom = if (position == last) extraGap else 0
    }
}
