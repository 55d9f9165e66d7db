/*
 * Chains two mean Lottie views: when the watched animation ends, the first mean view is hidden and
 * the second is made visible. The second is then started through the activity's coroutine helper.
 */
package lib.wordbit.delivery.preview

import android.animation.Animator
import android.view.View
import lib.wordbit.databinding.ItemMatchingGameBinding

class MeanLottieAnimationListener(
    private val binding: ItemMatchingGameBinding,
    private val activity: PreviewMatchingActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        binding.lottieMean.visibility = View.GONE
        binding.lottieMean2.visibility = View.VISIBLE
        activity.startAnimationWithCoroutine(binding.lottieMean2)
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
