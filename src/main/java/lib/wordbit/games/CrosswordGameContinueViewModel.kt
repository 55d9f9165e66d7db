/*
 * Passes the continue dialog's answer to the screen as a one-shot event. The shared flow replays
 * nothing, so an answer given while nobody collects is lost.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The answer to the continue dialog shown when the time is over. */
class CrosswordGameContinueViewModel : ViewModel() {

    enum class Event { Cancel, Confirm }

    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events: SharedFlow<Event> = _events

    fun answer(event: Event) {
        _events.tryEmit(event)
    }
}
