package lib.wordbit

import kotlinx.coroutines.delay

/**
 * 넛지 팝업 표시 전 1초 대기
 */
class CheckAndShowMatchNudgeTask {
    /**
     * Only suspends for 1000 ms. Cancelling the caller's coroutine ends the wait early.
     */
    suspend fun invoke() {
        delay(1000L)
    }
}
