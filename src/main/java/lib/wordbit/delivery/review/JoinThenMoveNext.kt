/*
 * Waits for the job to complete, then calls moveToNext with false.
 */
package lib.wordbit.delivery.review

import kotlinx.coroutines.Job

internal class JoinThenMoveNext(private val job: Job, private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // A cancelled job still lets join return normally, so moveToNext follows.
        job.join()
        activity.viewModel.moveToNext(false)
    }
}
