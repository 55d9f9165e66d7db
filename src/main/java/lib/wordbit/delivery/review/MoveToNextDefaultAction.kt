package lib.wordbit.delivery.review

// [ReviewActivity] 에서 추출한 MoveToNextDefaultAction 클래스
internal class MoveToNextDefaultAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // No waiting; uses the default argument, unlike MoveToNextAction, which passes false.
        activity.viewModel.moveToNext()
    }
}
