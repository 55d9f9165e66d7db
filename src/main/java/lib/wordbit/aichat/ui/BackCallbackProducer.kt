/*
 * Registers a back-press callback with the host activity while the flow is collected, and removes
 * it when the flow closes.
 */
package lib.wordbit.aichat.ui

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Unit>.produceBackCallback(fragment: ResponseGptFragment) {
    val callback = BackPressCallback(this)

    fragment.requireActivity().onBackPressedDispatcher.addCallback(callback)
    awaitClose { callback.remove() }
}
