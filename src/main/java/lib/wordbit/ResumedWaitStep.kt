package lib.wordbit

import androidx.lifecycle.withResumed

/**
 * 액티비티 resume 대기 단계
 * 액티비티가 RESUMED 상태가 될 때까지 대기한다.
 */
data class ResumedWaitStep(private val activity: MainActivity) {
    suspend fun invoke() {
        // The block is empty because only the suspension matters. It resumes at once if already
        // RESUMED and throws if the lifecycle is destroyed first.
        activity.lifecycle.withResumed {  }
    }
}
