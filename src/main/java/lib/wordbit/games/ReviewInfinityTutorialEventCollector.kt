/*
 * Maps tutorial dialog events onto the review infinity activity. StartGame reloads the game by
 * recreating the activity, or closes it when offline, while Close only runs the callbacks. On
 * every branch onTutorialClosed runs before onDismiss.
 */
package lib.wordbit.games

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus

/**
 * Turns tutorial dialog events into actions on the game activity; onDismiss is called once per
 * event, whatever the branch.
 */
class ReviewInfinityTutorialEventCollector(
    private val onDismiss: () -> Unit,
    private val onTutorialClosed: () -> Unit,
    private val activity: AlphaCrossReviewInfinityActivity
) : FlowCollector<TutorialViewModel.Event> {

    /* Dialog events */
    override suspend fun emit(value: TutorialViewModel.Event) {
        when (value) {
            is TutorialViewModel.Event.StartGame -> {
                // Without internet the game is not restarted: the activity closes with
                // RESULT_CANCELED and a NoInternetEvent is posted instead.
                if (GameUtils.isOnline()) {
                    // hasGiftHint is set by TutorialViewModel.startGame from the done flag it read
                    // when the start button was tapped.
                    if (value.hasGiftHint) {
                        EventLogger.sendEventLog("word_search_infinite_tutorial_complete_gift_hint")

                        // The gift grants 3 of each hint type and flags the tooltip before the
                        // activity is recreated.
                        activity.binding.hint.showHintCount(3)
                        activity.binding.longHint.showHintCount(3)
                        activity._viewModel.shouldShowTooltip = true
                    }
                    onTutorialClosed()
                    activity.recreate()
                } else {
                    onTutorialClosed()
                    // The result is set before finish() so the calling activity receives
                    // RESULT_CANCELED.
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                    EventBus.getDefault()
                        .post(NoInternetEvent())
                }
                // onDismiss runs last on both paths, after recreate() or finish() has already been
                // called.
                onDismiss()
            }

            // Closing the tutorial leaves the activity running with its current game, and nothing
            // is recreated.
            TutorialViewModel.Event.Close -> {
                onTutorialClosed()
                onDismiss()
            }
        }
    }
}
