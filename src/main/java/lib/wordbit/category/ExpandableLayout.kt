/*
 * Opens or closes its content by visibility alone: expand shows the panel and collapse sets it
 * GONE, so it takes no layout space.
 */
package lib.wordbit.category

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A panel of the category dialog that opens (expand) or closes (collapse) its content.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun expand() {
        visibility = VISIBLE
    }

    fun collapse() {
        visibility = GONE
    }
}
