/*
 * Suspends the calling coroutine for five seconds without blocking its thread.
 */
package lib.wordbit.learnstatistics

import kotlinx.coroutines.delay

@Suppress("unused")
internal class DelayTask() {
    suspend fun run() {
        delay(5000)
    }
}
