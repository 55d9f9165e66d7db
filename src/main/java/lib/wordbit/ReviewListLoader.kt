/*
 * Loads the user's dated review entries, falling back to an empty list on failure.
 */
package lib.wordbit

import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview

class ReviewListLoader {
    suspend operator fun invoke(): List<DateReview.ReviewData> {
        val reviewDataList = try {
            DataManager.getReviewDataList()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
        return reviewDataList
    }
}
