/*
 * Waits for the given job, then plays every text in turn via TtsMediator with a delayMillis gap
 * after each; nothing plays for an empty list.
 */
package lib.wordbit.tts

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 幫助函數：連播 List<String> 功能
 */
internal suspend fun CoroutineScope.playTtsSuspendSequence(
    job: Job,
    texts: List<String>,
    context: Context,
    language: TTSLanguage.Language,
    delayMillis: Long
) {
    job.join()

    if (!isActive) return

    // 持續發音所有字串，直到列表結束
    for (text in texts.toList()) {
        // The loop walks a toList() copy, and cancellation after the start check ends the sequence
        // at the next delay.
        TtsMediator.playTtsInternalFor(context, text, language)

        // 每句之後間隔等待
        delay(delayMillis)
    }
}
