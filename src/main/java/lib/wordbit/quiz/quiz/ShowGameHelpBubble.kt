/*
 * Counts one more help-bubble showing and saves its time in shared preferences, then blinks the
 * match-game button's selected state on, off, on, off in 750 ms steps and hides the bubble; other
 * exceptions are swallowed but cancellation is rethrown.
 */
package lib.wordbit.quiz.quiz

import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager

/**
 * Shows a helper bubble.
 */
internal suspend fun Container.showGameHelpBubble(popupTime : Long) {
    // increase count and time
    SharedPreferenceManager.putInt(
        "SHOW_GAME_DIALOG_POPUP_COUNT",
        SharedPreferenceManager.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0) + 1
    )
    // The count above starts from 0 when absent; the time is stored exactly as passed.
    SharedPreferenceManager.putLong("SHOW_GAME_DIALOG_POPUP_TIME", popupTime)

    // Hide and show
    try {
        // alert bubble
        withContext(Dispatchers.IO) {
            delay(750)
        }

        // Each delay returns to the caller's dispatcher, so these view changes run there.
        binding.containerQuizContent.btnMatchGame.visibility = View.VISIBLE
        binding.containerQuizContent.btnMatchGame.isSelected = true

        withContext(Dispatchers.IO) {
            delay(750)
        }

        binding.containerQuizContent.btnMatchGame.isSelected = false

        withContext(Dispatchers.IO) {
            delay(750)
        }

        binding.containerQuizContent.btnMatchGame.isSelected = true
        withContext(Dispatchers.IO) {
            delay(750)
        }

        binding.containerQuizContent.btnMatchGame.isSelected = false

        // If cancelled during a delay, this is skipped and the bubble stays visible.
        binding.containerQuizContent.bubbleGameHelp.visibility = View.GONE
    } catch(e: Exception) {
        // Ignore exception, but let a cancellation end the caller too
        if (e is CancellationException) throw e
    }
}
