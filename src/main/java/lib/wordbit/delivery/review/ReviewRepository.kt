/*
 * Counts reviews per item under a key made of a prefix and the item id, for example
 * review_count_42, and stores the index of the last page finished.
 */
package lib.wordbit.delivery.review

import lib.page.core.SharedPreferenceManager

/** Keeps how often each item was reviewed, in the preferences store. */
object ReviewRepository {
    /** Counts every item of the page [index] as reviewed once. */
    suspend fun doneAllItems(list: List<ReviewHolderItem>, index: Int) {
        // Each entry is counted once, so an item listed twice goes up by two.
        list.forEach { SharedPreferenceManager.increaseInt(KEY_REVIEW_COUNT + it.item.id) }
        SharedPreferenceManager.putInt(KEY_LAST_DONE_PAGE, index)
    }

    private const val KEY_REVIEW_COUNT = "review_count_"
    private const val KEY_LAST_DONE_PAGE = "review_last_done_page"
}

/** The store ReviewActivity writes the done pages to. */
internal val repository get() = ReviewRepository
