/*
 * Calling this object runs only clearCovers on the activity's view model.
 */
package lib.wordbit.delivery.review

internal class ClearCoversOnly(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        activity.viewModel.clearCovers()
    }
}
