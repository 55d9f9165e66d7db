/*
 * Calls moveToNext with false explicitly instead of relying on its default.
 */
package lib.wordbit.delivery.review

internal class MoveToNextAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        activity.viewModel.moveToNext(false)
    }
}
