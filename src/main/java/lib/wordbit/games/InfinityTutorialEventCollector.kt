/*
 * Acts on the infinity tutorial's events as a FlowCollector: Close hides the tutorial, and
 * StartGame rebuilds the game when online or closes it with a NoInternetEvent when offline. In
 * every branch the dialog is hidden before the activity is recreated or finished.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus

/**
 * Collects tutorial events for the infinity game; onDone runs after Close and after either
 * StartGame branch.
 */
class InfinityTutorialEventCollector(val onDone: () -> Unit, val activity: AlphaCrossInfinityActivity) :
  FlowCollector<TutorialViewModel.Event> {

  override suspend fun emit(value: TutorialViewModel.Event) {
    handleEvent(value)
  }

  private suspend fun handleEvent(event: TutorialViewModel.Event) {
    when (event) {
      TutorialViewModel.Event.Close -> {
        OnCreateTutorialCallbacks.hideTutorial(activity)
        onDone()
      }
      is TutorialViewModel.Event.StartGame -> {
        val isNetworkAvailable: Boolean = GameUtils.isOnline()
        if (isNetworkAvailable) {
          // Gift hints are granted before recreate, and only when the network is up.
          if (event.hasGiftHint) {
            EventLogger.sendEventLog("word_search_infinite_tutorial_complete_gift_hint")
            // The gift sets both counts to 3, replacing what the player held, and saves them
            // before recreate.
            activity.binding.hint.showHintCount(3)
            activity.binding.longHint.showHintCount(3)
            activity._viewModel.shouldShowTooltip = true
          }
          OnCreateTutorialCallbacks.hideTutorial(activity)
          activity.recreate()
        } else {
          OnCreateTutorialCallbacks.hideTutorial(activity)
          activity.finish()
          EventBus.getDefault().post(NoInternetEvent())
        }
        // Runs after recreate or finish has been requested, once in either network case.
        onDone()
      }
    }
  }
}
