package lib.wordbit.delivery.review

// [ReviewActivity] 에서 추출한 ClearCoversOnly 클래스
internal class ClearCoversOnly(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // Same body as ClearCoversJobA and ClearCoversJobB; editing one leaves the others
        // unchanged.
        activity.viewModel.clearCovers()
    }
}
