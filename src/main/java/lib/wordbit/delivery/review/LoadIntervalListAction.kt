/*
 * Calling this object loads the view model's interval list, passing false.
 */
package lib.wordbit.delivery.review

internal class LoadIntervalListAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        activity.viewModel.loadIntervalList(false)
    }
}
