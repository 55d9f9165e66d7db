/*
 * Two extensions on LottieAnimationView that pair up: animation plays from the first frame with a
 * single end listener, and hide cancels it. Both clear every animator listener first, so an end
 * callback left from an earlier play cannot fire.
 */
package lib.wordbit.delivery.review

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * Shows the catch animation and plays it once at [speed]; [onEnd] runs when it ends. With [isHold] the
 * last frame stays on screen until [hide].
 */
fun LottieAnimationView.animation(isHold: Boolean, speed: Float, onEnd: () -> Unit) {
    removeAllAnimatorListeners()
    visibility = View.VISIBLE
    this.speed = speed
    progress = 0f
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removed again so the callback runs once, even when the view is played again.
            removeAllAnimatorListeners()
            if (!isHold) visibility = View.GONE
            onEnd()
        }
    })
    playAnimation()
}

/** Stops and hides the catch animation, then runs [onEnd]. */
fun LottieAnimationView.hide(onEnd: () -> Unit) {
    // Listeners go before cancelAnimation, because cancelling can report an end, which would run a
    // pending onEnd from animation.
    removeAllAnimatorListeners()
    cancelAnimation()
    visibility = View.GONE
    onEnd()
}
