package lib.wordbit

import lib.wordbit.data.user.DateReview

/** The reviews due for the daily review delivery. */
object ReviewDataManager {
    suspend fun loadReviewList(): List<DateReview.ReviewData> = ReviewListLoader().invoke()
}
