/*
 * Hides the second content Lottie view when the animation this listener is attached to ends. The
 * start, cancel and repeat callbacks do nothing.
 */
package lib.wordbit.delivery.preview

import android.animation.Animator
import android.view.View
import lib.wordbit.databinding.ItemMatchingGameBinding

class HideContent2AnimationListener(
    private val binding: ItemMatchingGameBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        binding.lottieContent2.visibility = View.GONE
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
