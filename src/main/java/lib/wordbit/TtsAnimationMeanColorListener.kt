/*
 * When the animation ends, this listener resets the text colour of the holder's meaning cover to
 * mean_normal. holder must be assigned before then.
 */
package lib.wordbit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TtsAnimationMeanColorListener : AnimatorListenerAdapter() {
    lateinit var holder: WordExample.ItemViewHolder

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.meanCover.setTextColor(holder.itemLayout.context.getColor(R.color.mean_normal))
    }
}
