package lib.wordbit.delivery.review

// [ReviewActivity] 에서 추출한 ClearCoversJobB 클래스
internal class ClearCoversJobB(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // Same body as ClearCoversJobA and ClearCoversOnly; editing one leaves the others
        // unchanged.
        activity.viewModel.clearCovers()
    }
}
