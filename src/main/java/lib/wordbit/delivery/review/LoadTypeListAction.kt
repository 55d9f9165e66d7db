/*
 * Loads the view model's type list at the index fixed at construction.
 */
package lib.wordbit.delivery.review

internal class LoadTypeListAction(
    private val activity: ReviewActivity,
    private val index: Int
) {
    suspend operator fun invoke() {
        activity.viewModel.loadTypeList(index)
    }
}
