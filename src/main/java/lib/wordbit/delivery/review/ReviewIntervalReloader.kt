package lib.wordbit.delivery.review

/**
 * 간격 목록을 다시 불러오는 함수
 */
internal suspend fun ReviewActivity.reviewIntervalReloader() {
    // Delegates to the view model and passes false through unchanged.
    viewModel.loadIntervalList(false)
}
