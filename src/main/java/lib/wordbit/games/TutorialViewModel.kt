/*
 * Turns the two buttons of the tutorial dialog into one-shot events on a shared flow.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import lib.page.core.SharedPreferenceManager

/** The time attack's tutorial dialog: closed, or the game started from it. */
class TutorialViewModel : ViewModel() {

    sealed class Event {
        object Close : Event()

        /** The first finished tutorial brings gift hints; a season not played yet its rewards. */
        data class StartGame(val hasGiftHint: Boolean, val hasNewSeasonRewards: Boolean) : Event()
    }

    /**
     * There is no replay and one buffer slot: an event sent while nothing collects is lost, and
     * tryEmit drops a second event while one still waits.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events: SharedFlow<Event> = _events

    fun close() {
        _events.tryEmit(Event.Close)
    }

    /** [doneKey]: the flag of the game's finished tutorial, unset until the first one ends. */
    fun startGame(doneKey: String = KEY_TIME_ATTACK_TUTORIAL_DONE) {
        // Both flags are read at the moment of the tap. Example: on a first run neither flag is
        // set, so the event is StartGame(true, true).
        _events.tryEmit(
            Event.StartGame(
                hasGiftHint = !SharedPreferenceManager.getBoolean(doneKey, false),
                hasNewSeasonRewards = !SharedPreferenceManager.getBoolean(KEY_HAS_PLAYED_NEW_SEASON_BEFORE, false),
            )
        )
    }
}
