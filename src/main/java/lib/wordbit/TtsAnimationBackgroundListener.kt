/*
 * When the animation it listens to ends, this listener sets the assigned drawable's fill to the
 * fixed colour #ececec. background must be set before that happens, or the lateinit read throws.
 */
package lib.wordbit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class TtsAnimationBackgroundListener : AnimatorListenerAdapter() {
    lateinit var background: GradientDrawable

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        background.setColor(Color.parseColor("#ececec"))
    }
}
