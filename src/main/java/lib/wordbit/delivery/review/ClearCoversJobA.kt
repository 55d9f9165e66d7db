/*
 * Suspending callable that asks the activity's view model to clear covers.
 */
package lib.wordbit.delivery.review

internal class ClearCoversJobA(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        activity.viewModel.clearCovers()
    }
}
