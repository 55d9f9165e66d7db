/*
 * Suspends the caller for five seconds before a tooltip.
 */
package lib.wordbit.learning

import kotlinx.coroutines.delay

internal suspend fun delayBeforeTooltip() = delay(5000L)
