/*
 * Receives the outcome of a rewarded ad shown for a hint and updates the infinity screen. A reward
 * sets the hint count and shows the hint, while a cancel or a failure resumes the timer and frees
 * the hint slot. Every outcome logs an event named after the hint type and restarts the music.
 */
package lib.wordbit.games

import android.widget.Toast
import lib.page.core.BaseActivity
import lib.page.core.util.EventLogger
import lib.wordbit.R

class InfinityHintRewardListener(val event: GameHintEvent, val activity: AlphaCrossInfinityActivity) :
  BaseActivity.RewardListener {

  override fun onRewarded() {
    // POINT_HINT adds 2, LINE_HINT adds 1; other types add nothing but are still logged.
    when (event.type) {
      GameHintEvent.Type.POINT_HINT -> {
        // showHintCount sets the shown count to 2 and saves it, replacing the count already held
        // rather than adding to it.
        activity.binding.hint.showHintCount(2)
        activity.showPointHint(true)
      }
      GameHintEvent.Type.LINE_HINT -> {
        activity.binding.longHint.showHintCount(1)
        activity.showLineHint()
      }
      else -> {}
    }
    // For POINT_HINT this logs "word_search_infinite_hint_point_hint_rewarded".
    EventLogger.sendEventLog(
      "word_search_infinite_hint_" + event.type.name.lowercase() + "_rewarded"
    )
    // Every callback restarts music, fever track while isFever() holds.
    if (activity.isFever()) {
      // With fever on, only the fever player restarts; a null player is skipped.
      activity.feverPlayer?.start()
    } else {
      activity.mediaPlayer?.start()
    }
  }

  override fun onCancel() {
    // Cancel and failure resume the countdown and clear hintInProgress; onRewarded does neither.
    activity.countDownTimerCustom.resume()
    activity.binding.quizPageFiled.hintInProgress.set(false)
    EventLogger.sendEventLog(
      "word_search_infinite_hint_" + event.type.name.lowercase() + "_reward_cancel"
    )
    if (activity.isFever()) {
      activity.feverPlayer?.start()
    } else {
      activity.mediaPlayer?.start()
    }
  }

  override fun onFail() {
    // Only a failure tells the player, with a long toast, before the same recovery as a cancel.
    Toast.makeText(activity, R.string.game_time_attack_load_ad_fail, Toast.LENGTH_LONG).show()
    activity.countDownTimerCustom.resume()
    activity.binding.quizPageFiled.hintInProgress.set(false)
    EventLogger.sendEventLog(
      "word_search_infinite_hint_" + event.type.name.lowercase() + "_reward_fail"
    )
    if (activity.isFever()) {
      activity.feverPlayer?.start()
    } else {
      activity.mediaPlayer?.start()
    }
  }
}
