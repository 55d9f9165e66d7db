/*
 * Reports a wrong line by calling the caller's callback with false, playing the incorrect sound
 * and logging an event, all on the IO dispatcher.
 */
package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger

/**
 * 잘못된 선 처리 - 실패 콜백 + SoundPool 사운드 + 로그.
 */
internal object WrongLineAction {
    suspend fun run(activity: AlphaCrossInfinityActivity, block: (Boolean) -> Unit) {
        withContext(Dispatchers.IO) {
            // The callback runs first, on an IO thread rather than the caller's context.
            block(false)
            activity.soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
            EventLogger.sendEventLog("word_search_infinite_line_wrong")
        }
    }
}
