package lib.wordbit

/**
 * 전화 권한 체크 단계
 */
data class CheckPhoneCallPermissionStep(private val activity: MainActivity) {
    suspend fun invoke() {
        // Delegates to the activity and suspends as long as that call does.
        activity.checkPhoneCallPermission()
    }
}
