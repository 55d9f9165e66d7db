/*
 * Chains two content Lottie views: when the animation this listener is attached to ends, the first
 * content view is hidden, and the second is shown and handed to the activity's coroutine starter
 * so the sequence continues there.
 */
package lib.wordbit.delivery.preview

import android.animation.Animator
import android.view.View
import lib.wordbit.databinding.ItemMatchingGameBinding

class ContentLottieAnimationListener(
    private val binding: ItemMatchingGameBinding,
    private val activity: PreviewMatchingActivity
) : Animator.AnimatorListener {
    var animationFlag = true

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        binding.lottieContent.visibility = View.GONE
        binding.lottieContent2.visibility = View.VISIBLE
        activity.startAnimationWithCoroutine(binding.lottieContent2)
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
