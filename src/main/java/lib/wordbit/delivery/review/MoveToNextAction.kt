package lib.wordbit.delivery.review

// [ReviewActivity] 에서 추출한 MoveToNextAction 클래스
internal class MoveToNextAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // Advances at once without waiting on a job, passing false explicitly.
        activity.viewModel.moveToNext(false)
    }
}
