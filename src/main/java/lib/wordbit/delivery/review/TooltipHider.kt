/*
 * Hides the bottom container's tooltip with GONE, so it takes no layout space.
 */
package lib.wordbit.delivery.review

import android.view.View

/** 툴팁 숨김 */
internal suspend fun ReviewActivity.tooltipHider() {
    binding.containerBottom.tooltip.visibility = View.GONE
}
