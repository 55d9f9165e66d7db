/*
 * When the animation ends, this listener puts the holder's meaning cover back to scale 1 on both
 * axes. holder must be assigned before then.
 */
package lib.wordbit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TtsAnimationScaleListener : AnimatorListenerAdapter() {
    lateinit var holder: WordExample.ItemViewHolder

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.meanCover.scaleX = 1.0f
        holder.meanCover.scaleY = 1.0f
    }
}
