package lib.wordbit.delivery.review

// [ReviewActivity] 에서 추출한 LoadIntervalListAction 클래스
internal class LoadIntervalListAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // Always passes false; callers cannot choose the flag through this action.
        activity.viewModel.loadIntervalList(false)
    }
}
