/*
 * Speaks one text via TtsMediator once the given job has finished, provided this scope remains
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
internal suspend fun CoroutineScope.playTtsSuspendAfterJob(
    job: Job,
    context: Context,
    text: String,
    language: TTSLanguage.Language
) {
    job.join()

    // Returns without speaking if this scope was cancelled during the join.
    if (!isActive) return

    TtsMediator.playTtsInternalFor(context, text, language)
}
