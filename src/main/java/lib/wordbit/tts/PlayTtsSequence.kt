/*
 * After the given job finishes, speaks each text in order via TtsMediator, pausing delayMillis
 * after each one; an empty list speaks nothing.
 */
package lib.wordbit.tts

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 幫助函數：等待指定 Job 完成後連播 List<String>
 */
internal suspend fun CoroutineScope.playTtsSequence(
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
        // Cancellation after the start check takes effect at the cancellable delay, which skips
        // the remaining texts.
        TtsMediator.playTtsInternalFor(context, text, language)

        // 每句之後間隔等待
        delay(delayMillis)
    }
}
