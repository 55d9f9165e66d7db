package lib.wordbit

/**
 * 매칭 넛지 팝업 표시 단계
 */
data class ShowMatchNudgeStep(private val activity: MainActivity) {
    suspend fun invoke() {
        // Delegates to the activity. This step adds no condition of its own.
        activity.checkAndShowMatchNudge()
    }
}
