/*
 * Starts the content Lottie of one row and the meaning Lottie of another together, without
 * switching threads or waiting for either to finish.
 */
package lib.wordbit.delivery.preview

import lib.wordbit.databinding.ItemMatchingGameBinding

suspend fun PreviewMatchingActivity.playMatchAnimations(
    itemMatchingGameBinding: ItemMatchingGameBinding,
    meanItemMatchingGameBinding: ItemMatchingGameBinding
) {

    itemMatchingGameBinding.lottieMatchContent.playAnimation()
    meanItemMatchingGameBinding.lottieMatchMean.playAnimation()
}
