/*
 * Every increment goes through one method synchronized on this object, so concurrent callers in
 * the process raise the stored count one at a time.
 */
package lib.wordbit.utils

import lib.page.core.SharedPreferenceManager

/** Counts the delivery screens shown, in the preferences store; safe to raise from any thread. */
object SyncedCounter {
    const val KEY_DELIVERY_SHOWN_COUNT = "delivery_shown_count"

    @Synchronized
    fun incrementSync() = SharedPreferenceManager.increaseInt(KEY_DELIVERY_SHOWN_COUNT)
}
