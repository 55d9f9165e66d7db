/*
 * Maps each event from the pause dialog's view model onto the review infinity activity passed in.
 * Branches that close the pause run onDismiss and then onResumeGame. ReplayTutorial runs only
 * onResumeGame, while ShowLeaderBoard and a cancelled restart run neither. Afterwards the activity
 * stays, is recreated, or finishes, and the finishing branches post an event on the default
 * EventBus. Restart is the only branch that suspends: it moves to the main thread to show a
 * confirmation.
 */
package lib.wordbit.games

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.games.saves.UserDataManager
import org.greenrobot.eventbus.EventBus

/**
 * Turns pause dialog events into actions on the game activity.
 */
class ReviewInfinityPauseEventCollector(
    private val onDismiss: () -> Unit,
    private val onResumeGame: () -> Unit,
    private val activity: AlphaCrossReviewInfinityActivity
) : FlowCollector<CrosswordGamePauseViewModel.Event> {

    /* Dialog events */
    override suspend fun emit(value: CrosswordGamePauseViewModel.Event) {
        // Close and Restart are matched by type; the other events are matched by equality with
        // their single object.
        when (value) {
            is CrosswordGamePauseViewModel.Event.Close -> {
                // Close leaves the activity as it is, with no result set and no finish.
                onDismiss()
                onResumeGame()
            }

            CrosswordGamePauseViewModel.Event.GoToHome -> {
                // The home screen is started before finishing, and ChooseCloseEvent is posted only
                // after finish().
                AppManager.startLockMain(activity)
                onDismiss()
                onResumeGame()
                // The result is set before finish() so that an activity that started this one for
                // a result receives RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                EventBus.getDefault()
                    .post(ChooseCloseEvent())
            }

            CrosswordGamePauseViewModel.Event.ReplayTutorial -> {
                // onDismiss is not called on this branch.
                onResumeGame()
                // The ad is hidden so it does not overlap the tutorial dialog.
                activity.adController?.pause()
                // The Infinity type selects which tutorial the activity's view model shows.
                activity._viewModel.showTutorialDialog(
                    CrossWordViewModel.TutorialType.Infinity
                )
            }

            is CrosswordGamePauseViewModel.Event.Restart -> {
                // Connectivity is checked once, when the event arrives, and not again when RESTART
                // is tapped.
                if (GameUtils.isOnline()) {
                    // emit may run off the main thread, and AlertDialog must be built and shown on
                    // it.
                    withContext(Dispatchers.Main) {
                        // The title and button labels are literal strings, while the message is a
                        // string resource. withContext returns right after show(), and the click
                        // listener runs later.
                        AlertDialog.Builder(activity)
                            .setTitle("CAUTION")
                            .setMessage(R.string.game_time_attack_pause_restart_to_reset)
                            .setPositiveButton("RESTART") { _, _ ->

                                Toast.makeText(
                                    activity,
                                    R.string.game_time_attack_pause_restart_to_reset,
                                    Toast.LENGTH_LONG
                                ).show()

                                // notify change setting
                                EventLogger.sendEventLog("word_search_infinite_change_setting")

                                onDismiss()
                                onResumeGame()
                                // The per-user save file is deleted before initUserData and
                                // recreate, so the restarted game does not reload the old
                                // progress.
                                UserDataManager.deleteFile("word_search_infinity_${UserDataManager.getCurrentKey()}.bin")

                                // Nothing here runs until RESTART is tapped; cancel leaves the
                                // pause dialog open.
                                activity.initUserData()
                                // recreate() comes last because it tears down the activity
                                // instance this listener refers to.
                                activity.recreate()

                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
                } else {
                    // Without internet no confirmation is shown: the game closes and a
                    // NoInternetEvent is posted.
                    onDismiss()
                    onResumeGame()
                    // Unlike GoToHome, this branch sets no result of its own before finish().
                    activity.finish()
                    EventBus.getDefault()
                        .post(NoInternetEvent())
                }
            }

            CrosswordGamePauseViewModel.Event.ShowLeaderBoard -> {
                // The pause dialog is left open while the leaderboard is shown.
                val intent = Intent(activity, LeaderBoardActivity::class.java)
                // onResumeGame is not called either, so the game is not resumed when the
                // leaderboard opens.
                activity.startActivity(intent)
            }
        }
    }
}
