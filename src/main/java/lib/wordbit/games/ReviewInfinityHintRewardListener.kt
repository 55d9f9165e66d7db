/*
 * Reacts to the rewarded ad asked for a hint on the review infinity screen, matching the infinity
 * screen's own listener. A reward sets the hint count and shows the hint, while cancel and failure
 * resume the countdown and free the hint slot. Each outcome logs an event named after the hint
 * type and restarts whichever music player fits the fever state.
 */
package lib.wordbit.games

import android.widget.Toast
import lib.page.core.BaseActivity
import lib.page.core.util.EventLogger
import lib.wordbit.R

/**
 * Handles the outcome of a rewarded ad requested for a hint of event.type.
 */
class ReviewInfinityHintRewardListener(
    private val event: GameHintEvent,
    private val activity: AlphaCrossReviewInfinityActivity
) : BaseActivity.RewardListener {

    override fun onRewarded() {
        when (event.type) {
            // A point reward adds 2 hints and a line reward adds 1; any other type grants nothing
            // but is still logged.
            GameHintEvent.Type.POINT_HINT -> {
                // showHintCount replaces the shown count with 2 and saves it under the view's key,
                // if one is set.
                activity.binding.hint.showHintCount(2)
                activity.showPointHint(true)
            }

            GameHintEvent.Type.LINE_HINT -> {
                activity.binding.longHint.showHintCount(1)
                activity.showLineHint()
            }

            else -> {
            }
        }
        // Example: POINT_HINT gives "word_search_infinite_hint_point_hint_rewarded".
        EventLogger.sendEventLog("word_search_infinite_hint_${event.type.name.lowercase()}_rewarded")


        // Music restarts on the fever player only while fever mode is on.
        if (activity.isFever()) {
            // A null player is skipped, so no music starts.
            activity.feverPlayer?.start()
        } else {
            activity.mediaPlayer?.start()
        }
    }

    override fun onCancel() {
        // On cancel or failure the timer resumes and hintInProgress is cleared so another hint can
        // be requested; onRewarded does neither here.
        activity.countDownTimerCustom.resume()
        activity.binding.quizPageFiled.hintInProgress.set(false)
        // E.g. a cancelled LINE_HINT logs "word_search_infinite_hint_line_hint_reward_cancel"; the
        // prefix is shared with the infinity screen.
        EventLogger.sendEventLog("word_search_infinite_hint_${event.type.name.lowercase()}_reward_cancel")

        if (activity.isFever()) {
            activity.feverPlayer?.start()
        } else {
            activity.mediaPlayer?.start()
        }
    }

    override fun onFail() {
        // Only a failure shows a message, a long toast, before the same recovery as a cancel.
        Toast.makeText(
            activity,
            R.string.game_time_attack_load_ad_fail,
            Toast.LENGTH_LONG
        ).show()
        activity.countDownTimerCustom.resume()
        activity.binding.quizPageFiled.hintInProgress.set(false)
        EventLogger.sendEventLog("word_search_infinite_hint_${event.type.name.lowercase()}_reward_fail")

        if (activity.isFever()) {
            activity.feverPlayer?.start()
        } else {
            activity.mediaPlayer?.start()
        }
    }
}
