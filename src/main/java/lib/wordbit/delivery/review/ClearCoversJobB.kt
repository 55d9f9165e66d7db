/*
 * Invoking this object suspends until the view model's clearCovers call returns.
 */
package lib.wordbit.delivery.review

internal class ClearCoversJobB(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        activity.viewModel.clearCovers()
    }
}
