/*
 * Waits for the job to finish, then calls moveToNext using its default argument.
 */
package lib.wordbit.delivery.review

import kotlinx.coroutines.Job

internal class JoinThenMoveNextDefault(private val job: Job, private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        job.join()
        activity.viewModel.moveToNext()
    }
}
