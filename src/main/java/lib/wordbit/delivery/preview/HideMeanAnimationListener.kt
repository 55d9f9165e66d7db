/*
 * Hides the meaning-side Lottie view once its animation ends. The change is posted to the main
 * thread through the activity's lifecycle scope, so it is dropped if that scope is already
 * cancelled, and the other three callbacks do nothing.
 */
package lib.wordbit.delivery.preview

import android.animation.Animator
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.wordbit.databinding.ItemMatchingGameBinding

class HideMeanAnimationListener(
    private val activity: PreviewMatchingActivity,
    private val binding: ItemMatchingGameBinding
) :
    Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            binding.lottieMatchMean.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
