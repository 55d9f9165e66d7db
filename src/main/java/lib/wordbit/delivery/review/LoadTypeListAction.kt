package lib.wordbit.delivery.review

// [ReviewActivity] 에서 추출한 LoadTypeListAction 클래스
internal class LoadTypeListAction(
    private val activity: ReviewActivity,
    private val index: Int
) {
    suspend operator fun invoke() {
        // index is fixed at construction, so every invocation loads with the same index.
        activity.viewModel.loadTypeList(index)
    }
}
