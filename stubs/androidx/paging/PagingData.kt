// Stand-in for androidx.paging (not served by any registry): the data of a list, held whole (no
// pages are loaded apart).
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class PagingData<T : Any> internal constructor(internal val items: List<T>) {
    companion object {
        @JvmStatic
        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(data.toList())
    }
}

/**
 * Maps every item at once with a plain function. Paging's map takes a suspending transform and
 * applies it as pages arrive.
 */
fun <T : Any, R : Any> PagingData<T>.map(transform: (T) -> R): PagingData<R> = PagingData(items.map(transform))

/** Shares the latest data in the scope, so a new collector gets it without loading again. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, replay = 1)
