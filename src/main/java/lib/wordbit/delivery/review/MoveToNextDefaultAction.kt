/*
 * Calls moveToNext with no argument, so its default parameter value applies.
 */
package lib.wordbit.delivery.review

internal class MoveToNextDefaultAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        activity.viewModel.moveToNext()
    }
}
