/*
 * Reacts to the player's choice in the continue dialog. Both choices first call
 * clearContinueState. Cancel then hands control to actionTimeOver. Confirm either shows a toast
 * and starts GameIntroActivity, or posts a RewardEvent on the EventBus, depending on
 * GameUtils.isScreenLocked. Every branch logs an analytics event naming the choice and the lock
 * state.
 */
package lib.wordbit.games

import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil
import lib.wordbit.R
import org.greenrobot.eventbus.EventBus

class ContinueEventCollector(
    private val activity: AlphaCrossActivity
) : FlowCollector<CrosswordGameContinueViewModel.Event> {
    override suspend fun emit(value: CrosswordGameContinueViewModel.Event) {
        handleContinueEvent(value)

    }

    private fun handleContinueEvent(event: CrosswordGameContinueViewModel.Event) {
        when (event) {
            CrosswordGameContinueViewModel.Event.Cancel -> {
                clearContinueState(activity)
                // Cancel does not branch on the lock check until after the game is ended, so only
                // the log name differs between locked and unlocked.
                activity.actionTimeOver()
                if (GameUtils.isScreenLocked(activity)) {
                    EventLogger.sendEventLog("word_search_continue_cancel_lock")
                } else {
                    EventLogger.sendEventLog("word_search_continue_cancel_unlock")
                }
            }

            CrosswordGameContinueViewModel.Event.Confirm -> {
                clearContinueState(activity)

                // While locked, the player is told to unlock and the intro activity is started,
                // with no reward requested. Unlocked, only the RewardEvent is posted and no
                // activity is started.
                if (GameUtils.isScreenLocked(activity)) {
                    ToastUtil.message(
                        activity.getString(R.string.game_time_attack_unlock_screen_to_continue),
                        Toast.LENGTH_LONG
                    )

                    EventLogger.sendEventLog("word_search_continue_lock_screen_toast")

                    val intent = Intent(
                        activity,
                        GameIntroActivity::class.java
                    )

                    activity.startActivity(intent)

                    EventLogger.sendEventLog("word_search_continue_confirm_lock")
                } else {
                    EventBus.getDefault().post(GameIntroActivity.RewardEvent())
                    EventLogger.sendEventLog("word_search_continue_confirm_unlock")
                }
            }
        }
    }

}
