/*
 * Turns crossword view model events into dialogs and handles the pause dialog's button clicks.
 * Each show branch first looks up the activity's tag for that dialog, so a repeated event does not
 * add a second copy. Most branches pause the ad controller and the countdown timer before showing.
 * Clicks from the pause dialog come back through handlePauseEvent, which resumes ad and timer and
 * then dismisses, restarts or leaves. Exceptions thrown while showing a dialog are caught and
 * dropped.
 */
package lib.wordbit.games

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.wordbit.R
import org.greenrobot.eventbus.EventBus

/**
 * manager is used for every existing-dialog lookup. The result and new-season dialogs are shown on
 * activity.supportFragmentManager.
 */
class CrossWordEventCollector(
    private val activity: AlphaCrossActivity,
    private val manager: FragmentManager
) : FlowCollector<CrossWordViewModel.Event> {

    override suspend fun emit(value: CrossWordViewModel.Event) {
        when (value) {
            is CrossWordViewModel.Event.ShowTutorialDialog -> {
                // Only the time-attack tutorial is handled, and any other tutorial type has no
                // effect.
                if (value.type == CrossWordViewModel.TutorialType.TimeAttack) {
                    // The ad is paused even when a tutorial dialog already exists, but the timer
                    // is paused only when a new dialog is about to be shown.
                    activity.adController?.pause()
                    if (manager.findFragmentByTag(activity.tutorialDialogFragmentTag) == null) {
                        activity.countDownTimerCustom.pause()
                        try {
                            TutorialDialogFragment().show(manager, activity.tutorialDialogFragmentTag)
                        } catch (e: Throwable) {
                            // Failures to show the dialog are ignored.
                        }
                    }
                }
            }

            CrossWordViewModel.Event.ShowContinueDialog -> {
                if (manager.findFragmentByTag(activity.continueDialogFragmentTag) == null) {
                    try {
                        activity.adController?.pause()
                        CrosswordGameContinueDialogFragment().show(manager, activity.continueDialogFragmentTag)
                    } catch (e: Throwable) {
                        // Failures to show the dialog are ignored.
                    }
                }
            }

            is CrossWordViewModel.Event.ShowResultDialog -> {
                // The result view model's quiz map is replaced by the activity's entries before
                // the tag check, so this happens even when a result dialog already exists.
                activity.gameResultViewModel.quizMap.clear()
                activity.gameResultViewModel.quizMap.putAll(activity.quizMap)
                if (manager.findFragmentByTag(activity.resultDialogFragmentTag) == null) {
                    // The cold flow runs saveResultData on the IO dispatcher only once it is
                    // collected. The result view model receives the flow rather than a computed
                    // value.
                    val saveResultDataFlow = flow {
                        emit(activity.saveResultData(value))
                    }.flowOn(Dispatchers.IO)
                    activity.gameResultViewModel.loadResultData(saveResultDataFlow)
                    try {
                        CrosswordGameResultDialogFragment()
                            .show(activity.supportFragmentManager, activity.resultDialogFragmentTag)
                    } catch (e: Throwable) {
                        // Failures to show the dialog are ignored.
                    }
                }
            }

            CrossWordViewModel.Event.ShowPauseDialog -> {
                if (manager.findFragmentByTag(activity.pauseDialogFragmentTag) == null) {
                    activity.countDownTimerCustom.pause()
                    try {
                        activity.adController?.pause()
                        val fragment = CrosswordGamePauseDialogFragment()
                        // The listener captures this fragment instance, so handlePauseEvent
                        // dismisses exactly the dialog that raised the click.
                        fragment.setOnButtonClickedListener { event ->
                            handlePauseEvent(fragment, manager, activity, event)
                        }
                        fragment.show(manager, activity.pauseDialogFragmentTag)
                    } catch (e: Throwable) {
                        // Failures to show the dialog are ignored.
                    }
                }
            }

            CrossWordViewModel.Event.ShowNewSeasonDialog -> {
                // Here the ad is paused before the existing-dialog check, and the timer only when
                // a new dialog is shown.
                activity.adController?.pause()
                if (manager.findFragmentByTag(activity.timeAttackNewSeasonDialogFragmentTag) == null) {
                    activity.countDownTimerCustom.pause()
                    try {
                        val fragment: BaseCoreDialogFragment = TimeAttackNewSeasonDialogFragment()
                        fragment.show(activity.supportFragmentManager, activity.timeAttackNewSeasonDialogFragmentTag)
                    } catch (e: Throwable) {
                        // Failures to show the dialog are ignored.
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun handlePauseEvent(
        fragment: CrosswordGamePauseDialogFragment,
        manager: FragmentManager,
        activity: AlphaCrossActivity,
        event: CrosswordGamePauseViewModel.Event
    ) {
        // Undoes the pauses made when the pause dialog opened, resuming the ad first and then the
        // timer. The trailing Unit fixes the lambda's result type.
        val resumeAdAndTimer = {
            activity.adController?.resume(activity)
            activity.countDownTimerCustom.resume()
            Unit
        }

        when (event) {

            // Close and GoToHome both resume before dismissing, and GoToHome then finishes the
            // activity.
            CrosswordGamePauseViewModel.Event.Close -> {
                resumeAdAndTimer()
                fragment.dismiss()
            }

            CrosswordGamePauseViewModel.Event.GoToHome -> {
                resumeAdAndTimer()
                fragment.dismiss()
                activity.finish()
            }

            // The timer stays paused. The ad is paused again before the view model is asked for
            // the time-attack tutorial.
            CrosswordGamePauseViewModel.Event.ReplayTutorial -> {
                fragment.dismiss()
                activity.adController?.pause()
                activity._viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.TimeAttack)
            }

            is CrosswordGamePauseViewModel.Event.Restart -> {

                // Music is paused while the native ad shows. runCatching drops any exception from
                // the player, such as one thrown in a wrong player state.
                runCatching { activity.mediaPlayer?.pause() }

                // All restart work waits for onClosedFunction, so the game is reset or left only
                // after the forced ad closes.
                activity.showNativeAd(
                    "game_choose_move",
                    forceShow = true,
                    onClosedFunction = {
                        if (GameUtils.isOnline()) {
                            if (event.showResetMessage) {
                                Toast.makeText(
                                    activity,
                                    R.string.game_time_attack_pause_restart_to_reset,
                                    Toast.LENGTH_LONG
                                ).show()
                                EventLogger.sendEventLog("word_search_change_setting")
                            }

                            // Resume and dismiss run only while the pause dialog's tag is still
                            // registered, so a dialog that is already gone is neither dismissed
                            // nor resumed again.
                            if (manager.findFragmentByTag(activity.pauseDialogFragmentTag) != null) {
                                resumeAdAndTimer()
                                fragment.dismiss()
                            }
                            activity.recreate()
                        } else {
                            if (manager.findFragmentByTag(activity.pauseDialogFragmentTag) != null) {
                                resumeAdAndTimer()
                                fragment.dismiss()
                            }
                            // Offline, the activity finishes instead of recreating and posts
                            // NoInternetEvent for other subscribers.
                            activity.finish()
                            EventBus.getDefault().post(NoInternetEvent())
                        }
                        runCatching { activity.mediaPlayer?.start() }
                    }
                )
            }

            CrosswordGamePauseViewModel.Event.ShowLeaderBoard -> {
                // The leaderboard opens without dismissing the pause dialog, so the timer and ad
                // stay paused.
                fragment.startActivity(Intent(activity, LeaderBoardActivity::class.java))
            }
        }
    }

}
