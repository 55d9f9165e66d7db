/*
 * Handles the outcome of a rewarded ad offered for a hint. On reward it grants a hint of the
 * event's type. On cancel or failure it instead resumes the countdown timer and clears the
 * hint-in-progress flag. Failure also shows a toast. Every outcome logs an event built from the
 * lowercased hint type and restarts either the fever or the regular music.
 */
package lib.wordbit.games

import android.widget.Toast
import lib.page.core.BaseActivity
import lib.page.core.util.EventLogger
import lib.wordbit.R

class HintRewardListener(
    private val event: GameHintEvent,
    private val activity: AlphaCrossActivity
) : BaseActivity.RewardListener {

    override fun onRewarded() {

        when (event.type) {
            GameHintEvent.Type.POINT_HINT -> {
                // Point hints set the counter to 3 and line hints set it to 2 before the hint is
                // applied. Other types grant nothing but are still logged.
                activity.binding.hint.showHintCount(3)
                activity.showPointHint(true)
            }

            GameHintEvent.Type.LINE_HINT -> {
                activity.binding.longHint.showHintCount(2)
                activity.showLineHint()
            }

            else -> {
            }
        }

        // For POINT_HINT this logs word_search_hint_point_hint_rewarded.
        EventLogger.sendEventLog("word_search_hint_${event.type.name.lowercase()}_rewarded")
        if (activity.isFever()) activity.feverPlayer?.start() else activity.mediaPlayer?.start()

    }

    override fun onCancel() {
        activity.countDownTimerCustom.resume()
        activity.binding.quizPageFiled.hintInProgress.set(false)
        EventLogger.sendEventLog("word_search_hint_${event.type.name.lowercase()}_reward_cancel")
        if (activity.isFever()) activity.feverPlayer?.start() else activity.mediaPlayer?.start()
    }

    override fun onFail() {
        Toast.makeText(
            activity,
            R.string.game_time_attack_load_ad_fail,
            Toast.LENGTH_LONG
        ).show()
        activity.countDownTimerCustom.resume()
        activity.binding.quizPageFiled.hintInProgress.set(false)
        EventLogger.sendEventLog("word_search_hint_${event.type.name.lowercase()}_reward_fail")
        if (activity.isFever()) activity.feverPlayer?.start() else activity.mediaPlayer?.start()
    }
}
