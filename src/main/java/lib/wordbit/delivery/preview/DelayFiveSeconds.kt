/*
 * Suspends the calling coroutine for five seconds (5000 ms) without blocking its thread.
 */
package lib.wordbit.delivery.preview

import kotlinx.coroutines.delay

internal suspend fun delayFiveSeconds() = delay(5000)
