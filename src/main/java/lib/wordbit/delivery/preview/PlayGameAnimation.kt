/*
 * Passes size to playToProgress on the bottom play-game button without suspending.
 */
package lib.wordbit.delivery.preview

import lib.wordbit.games.playToProgress

suspend fun PreviewMatchingActivity.playGameAnimation(size: Int) {
    binding.containerBottom.btnPlayGame.playToProgress(size)
}
