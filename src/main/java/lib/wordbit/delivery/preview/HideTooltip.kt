/*
 * Hides the tooltip in the activity's bottom container by setting it GONE, which also frees its
 * layout space.
 */
package lib.wordbit.delivery.preview

import android.view.View

internal fun hideTooltip(activity: PreviewMatchingActivity){
    activity.binding.containerBottom.tooltip.visibility = View.GONE
}
