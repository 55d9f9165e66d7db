/*
 * Runs the given view animations on the meaning button of one row and the content button of
 * another, meaning first. It neither suspends nor switches threads, so the caller must already be
 * on the UI thread.
 */
package lib.wordbit.delivery.preview

import android.view.animation.Animation
import lib.wordbit.databinding.ItemMatchingGameBinding

suspend fun PreviewMatchingActivity.startMatchAnimations(
    meanItemMatchingGameBinding: ItemMatchingGameBinding,
    meanAnimation: Animation,
    itemMatchingGameBinding: ItemMatchingGameBinding,
    contentAnimation: Animation
) {
    meanItemMatchingGameBinding.btnMatchMean.startAnimation(meanAnimation)
    itemMatchingGameBinding.btnMatchContent.startAnimation(contentAnimation)
}
