package lib.wordbit.delivery.review

// [ReviewActivity] 에서 추출한 ClearCoversJobA 클래스
internal class ClearCoversJobA(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // Same body as ClearCoversJobB and ClearCoversOnly; editing one leaves the others
        // unchanged.
        activity.viewModel.clearCovers()
    }
}
