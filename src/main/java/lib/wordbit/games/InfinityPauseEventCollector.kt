/*
 * Acts on the infinity screen's pause-menu events as a FlowCollector, so the screen can collect
 * the pause view model's events straight into it. Every branch except the leaderboard ends the
 * pause through OnCreatePauseCallbacks, and onDone is the caller's hook for leaving the pause.
 * Restart depends on the network: online, it asks for confirmation before resetGame switches the
 * save file and recreates the activity; offline, it closes the game and posts NoInternetEvent.
 */
package lib.wordbit.games

import android.app.AlertDialog
import android.content.DialogInterface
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
 * Collects pause-menu events; Close, GoToHome and the offline Restart path call onDone before
 * dismissing the pause.
 */
class InfinityPauseEventCollector(val onDone: () -> Unit, val activity: AlphaCrossInfinityActivity) :
  FlowCollector<CrosswordGamePauseViewModel.Event> {

  /**
   * Each event is handled inside the collector's coroutine, so a slow branch delays the next
   * event.
   */
  override suspend fun emit(value: CrosswordGamePauseViewModel.Event) {
    handleEvent(value)
  }

  private suspend fun handleEvent(event: CrosswordGamePauseViewModel.Event) {
    when (event) {
      CrosswordGamePauseViewModel.Event.Close -> {
        // onDone runs before the dismiss in every branch that calls both.
        onDone()
        OnCreatePauseCallbacks.dismissPause(activity)
      }
      CrosswordGamePauseViewModel.Event.GoToHome -> {
        // The main screen is started before this activity finishes, then ChooseCloseEvent is
        // posted.
        AppManager.startLockMain(activity)
        onDone()
        OnCreatePauseCallbacks.dismissPause(activity)
        activity.finish()
        EventBus.getDefault().post(ChooseCloseEvent())
      }
      // onDone is not called here; the pause is dismissed and the banner hidden before the
      // tutorial dialog opens.
      CrosswordGamePauseViewModel.Event.ReplayTutorial -> {
        OnCreatePauseCallbacks.dismissPause(activity)
        // adController may be null; the banner is paused only when one exists.
        activity.adController?.pause()
        activity._viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.Infinity)
      }
      CrosswordGamePauseViewModel.Event.ShowLeaderBoard -> {
        // The pause stays open behind the leaderboard.
        val intent = Intent(activity, LeaderBoardActivity::class.java)
        activity.startActivity(intent)
      }
      is CrosswordGamePauseViewModel.Event.Restart -> {
        // Read once per press; a network lost after the confirmation opens is not checked again.
        val isNetworkAvailable: Boolean = GameUtils.isOnline()
        if (isNetworkAvailable) {
          // The dialog is built and shown on the main thread, whichever dispatcher emits the
          // event.
          withContext(Dispatchers.Main) {
            AlertDialog.Builder(activity)
              .setTitle("CAUTION")
              .setMessage(R.string.game_time_attack_pause_restart_to_reset)
              .setPositiveButton("RESTART") { di, i ->
                resetGame(activity, onDone, di, i)
              }
              .setNegativeButton(R.string.cancel, null)
              .show()
          }
        } else {
          // Offline, restart resets nothing: the game is closed and NoInternetEvent is posted, and
          // what follows is left to its subscribers.
          onDone()
          OnCreatePauseCallbacks.dismissPause(activity)
          activity.finish()
          EventBus.getDefault().post(NoInternetEvent())
        }
      }
    }
  }

  /**
   * Runs only from the dialog's RESTART button; cancel leaves the pause open and the game
   * unchanged.
   */
  fun resetGame(
    activity: AlphaCrossInfinityActivity,
    onDone: () -> Unit,
    dialogInterface: DialogInterface,
    whichButton: Int,
  ) {
    Toast.makeText(activity, R.string.game_time_attack_pause_restart_to_reset, Toast.LENGTH_LONG)
      .show()
    EventLogger.sendEventLog("word_search_infinite_change_setting")
    onDone()
    OnCreatePauseCallbacks.dismissPause(activity)
    // The file name is set before initUserData and recreate. For key K the name is
    // "word_search_infinity_K.bin".
    UserDataManager.setFileName("word_search_infinity_" + UserDataManager.getCurrentKey() + ".bin")
    // Runs on this activity while it is still alive, before recreate rebuilds the screen, so the
    // work it does already sees the new file name.
    activity.initUserData()
    activity.recreate()
  }
}
