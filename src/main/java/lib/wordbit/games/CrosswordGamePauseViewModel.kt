/*
 * Carries pause-dialog button presses as one-shot events; Restart is the only event with data, and
 * as a data class two Restart values with the same flag are equal. Emitting never suspends, and a
 * press made while nothing collects is dropped.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The buttons of the pause dialog. */
class CrosswordGamePauseViewModel : ViewModel() {

    sealed class Event {
        object Close : Event()
        object GoToHome : Event()
        object ReplayTutorial : Event()
        object ShowLeaderBoard : Event()

        /** A new round; [showResetMessage] when a changed setting is what restarts it. */
        data class Restart(val showResetMessage: Boolean) : Event()
    }

    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events: SharedFlow<Event> = _events

    fun click(event: Event) {
        _events.tryEmit(event)
    }
}
