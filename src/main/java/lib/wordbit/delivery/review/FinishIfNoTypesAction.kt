/*
 * Advances to the next type list, finishing the activity with ads when nextTypeList returns false.
 */
package lib.wordbit.delivery.review

internal class FinishIfNoTypesAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        val hasMore = activity.viewModel.nextTypeList()
        if (!hasMore) {
            activity.finishWithAds()
        }
    }
}
