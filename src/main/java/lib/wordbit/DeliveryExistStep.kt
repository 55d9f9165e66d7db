package lib.wordbit

/**
 * 일일 팝업 노출 여부 확인 단계
 */
data class DeliveryExistStep(private val activity: MainActivity) {
    suspend fun invoke(): Boolean {
        // Returns the activity's result unchanged, with nothing substituted on false.
        return activity.suspendCheckDailyPopup()
    }
}
