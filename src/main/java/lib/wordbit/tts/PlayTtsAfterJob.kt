/*
 * Waits for the given job to finish, then speaks one text via TtsMediator if this scope is still
 * active.
 */
package lib.wordbit.tts

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

/**
 * 幫助函數：等待指定 Job 完成後播放
 */
internal suspend fun CoroutineScope.playTtsAfterJob(
    job: Job,
    context: Context,
    text: String,
    language: TTSLanguage.Language
) {
    job.join()
    // Stops here so nothing is spoken if this scope was cancelled while waiting.
    if (!isActive) return
    TtsMediator.playTtsInternalFor(context, text, language)
}
