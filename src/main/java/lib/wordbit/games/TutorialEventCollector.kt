/*
 * Handles tutorial dialog events. Close only clears tutorial state. StartGame, when online,
 * applies gift hints and new-season reward flags, clears state and recreates the activity. When
 * offline, it clears state, finishes the activity and posts NoInternetEvent. The onClose callback
 * runs after every event.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus

class TutorialEventCollector(
    private val onClose: () -> Unit,
    private val activity: AlphaCrossActivity
) : FlowCollector<TutorialViewModel.Event> {
    override suspend fun emit(value: TutorialViewModel.Event) {
        handleTutorialEvent(value)
    }

    private fun handleTutorialEvent(event: TutorialViewModel.Event) {
        when (event) {
            TutorialViewModel.Event.Close -> {
                clearTutorialState(activity)
            }

            is TutorialViewModel.Event.StartGame -> {
                // Offline, the gift hints and new-season rewards are not applied at all, and the
                // game is left.
                if (GameUtils.isOnline()) {

                    if (event.hasGiftHint) {
                        EventLogger.sendEventLog("word_search_tutorial_complete_gift_hint")
                        // A gift sets both hint counters to 3 and sets the view model flag that
                        // asks for a tooltip.
                        activity.binding.hint.showHintCount(3)
                        activity.binding.longHint.showHintCount(3)
                        activity._viewModel.shouldShowTooltip = true
                    }

                    if(event.hasNewSeasonRewards){
                        activity._viewModel.shouldShowNewSeasonRewards = true
                    }

                    clearTutorialState(activity)
                    activity.recreate()
                } else {

                    clearTutorialState(activity)
                    activity.finish()
                    EventBus.getDefault().post(NoInternetEvent())
                }
            }
        }
        // onClose runs only after recreate or finish has been requested, for both event types.
        onClose()
    }
}
