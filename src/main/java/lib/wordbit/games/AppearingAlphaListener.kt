/*
 * When an animation on a view ends, sets the view's resting opacity by finding the even mean entry
 * whose key equals the view's tag.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class AppearingAlphaListener(
    private val activity: AlphaCrossActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val targetView = (animation as? ObjectAnimator)?.target as? View
        targetView?.let {
            val wordMean = activity._viewModel.evenMeanMap.value.find { mean -> mean.key == it.tag }
            // Highlighted entries settle at 0.2, and a tag with no matching entry counts as not
            // highlighted and ends at 1.0.
            it.alpha = when {
                wordMean?.isHighlighted == true -> 0.2f
                else -> 1.0f
            }
        }
    }
}
