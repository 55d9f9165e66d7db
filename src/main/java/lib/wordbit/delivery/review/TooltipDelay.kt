package lib.wordbit.delivery.review

import kotlinx.coroutines.delay

/** 툴팁 자동 숨김 타이머 */
internal suspend fun ReviewActivity.tooltipDelay() {
    // Waits five seconds; cancelling the calling coroutine ends the wait early.
    delay(5000)
}
