/*
 * Back-press callback, enabled from construction, that turns each press into a Unit sent to a
 * producer channel; trySend never suspends, so a press the channel cannot accept is dropped.
 */
package lib.wordbit.aichat.ui

import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.channels.ProducerScope

class BackPressCallback(private val producerScope: ProducerScope<Unit>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        producerScope.trySend(Unit)
    }
}
