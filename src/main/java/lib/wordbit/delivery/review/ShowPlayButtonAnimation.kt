package lib.wordbit.delivery.review

import lib.wordbit.games.playToProgress

// 플레이 버튼 애니메이션을 진행도(퍼센트)에 맞춰 재생하고 끝날 때까지 대기
internal class ShowPlayButtonAnimation(private val activity: ReviewActivity) {
    suspend operator fun invoke(percentage: Int) {
        // percentage is passed through unchanged; the call returns only after playToProgress
        // finishes.
        activity.binding.containerBottom.btnPlayGame.playToProgress(percentage)
    }
}
