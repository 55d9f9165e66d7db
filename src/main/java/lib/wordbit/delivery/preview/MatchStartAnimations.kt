package lib.wordbit.delivery.preview

import android.view.animation.Animation
import lib.wordbit.databinding.ItemMatchingGameBinding

suspend fun PreviewMatchingActivity.startMatchAnimations(
    meanItemMatchingGameBinding: ItemMatchingGameBinding,
    animation2: Animation,
    itemMatchingGameBinding: ItemMatchingGameBinding,
    anim: Animation
) {
    // Meaning and content buttons each take their own Animation instance.
    meanItemMatchingGameBinding.btnMatchMean.startAnimation(animation2)
    itemMatchingGameBinding.btnMatchContent.startAnimation(anim)
}
