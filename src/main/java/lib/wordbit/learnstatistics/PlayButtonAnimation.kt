/*
 * Passes the bottom container's play-game button and the given count to playLottieAnimation from
 * the games package.
 */
package lib.wordbit.learnstatistics

import lib.wordbit.games.playLottieAnimation

@Suppress("unused")
internal class PlayButtonAnimation(private val activity: LearnStatisticsActivity, private val count: Int) {
    suspend fun run() {
        activity.apply {
            val playButton = binding.containerBottom.btnPlayGame
            playLottieAnimation(playButton, count)
        }
    }
}
