/*
 * Names the review list types by number and pairs each list's header values with its items;
 * DataManager builds the lists.
 */
package lib.wordbit.data.user

import lib.wordbit.data.data3.Item3

/** The review lists: the items studied today, yesterday, earlier this week or this month, the favourites and the last interval. */
object DateReview {
    const val TODAY = 0
    const val YESTERDAY = 1
    /** Two to seven days ago. */
    const val WEEKS = 2
    /** Eight to thirty days ago. */
    const val MONTH = 3
    /** The favourites ("my list"). */
    const val STUDY = 4
    /** The last items studied, as many as the interval review size. */
    const val INTERVAL = 5
    /** The review picker's settings entry. */
    const val OTHERS_DIALOG_SETTING = 6

    /** A review list's type, the first day of its span (yyyyMMdd) and how many study days that span reaches. */
    data class Item(val type: Int, val date: String, val session: Int)

    /**
     * dateItem carries the list's header values, and items holds the content items shown for it.
     */
    data class ReviewData(val dateItem: Item, val items: List<Item3>)
}
