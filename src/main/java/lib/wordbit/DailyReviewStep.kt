package lib.wordbit

/**
 * 일일 복습 단계
 * 일일 복습 팝업을 표시한다.
 */
data class DailyReviewStep(private val activity: MainActivity) {
    suspend fun invoke(): Boolean {
        // This is the same call CheckDailyPopupTask makes for the "showDailyReview" entry.
        return activity.showDailyReview()
    }
}
