package lib.wordbit.userdelivery

/** The sort choice of the memo list. */
object SpinnerMyList {
    /** Preference (Int): 0 newest first, 1 oldest first. */
    const val KEY_VIEW_ITEM_SORT = "KEY_VIEW_ITEM_SORT"
}
