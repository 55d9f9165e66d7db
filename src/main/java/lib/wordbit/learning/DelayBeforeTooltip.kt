package lib.wordbit.learning

import kotlinx.coroutines.delay

/**
 * Suspends five seconds; cancelling the coroutine ends the wait early.
 */
private suspend fun delayBeforeTooltip() = delay(5000L)
