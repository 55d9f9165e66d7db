package lib.wordbit.delivery.review

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.lockservice.CongratulationReceiver

// Postpone: 액티비티 종료
// 무슨 일을 하는가:
// 1) KEY_LEAREND_UNTILL 제거
// 2) 이벤트 로깅 (postpone)
// 3) CongratulationReceiver 상태 초기화
// 4) 메인 스레드 전환 후 예기치 못한 예외를 무시하며 setResult(RESULT_CANCELED) 및 finishAffinity() 호출
internal class PostponeAction(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        // Cleared first, so the key is removed even if the activity then fails to close.
        SharedPreferenceManager.remove("KEY_LEAREND_UNTILL")
        // A type string "word" would log "final_review_word_postpone".
        EventLogger.sendEventLog("final_review_" + activity.viewModel.getTypeString(activity.viewModel.currentType) + "_postpone")
        EventLogger.sendEventLog("action_slide_postpone")
        CongratulationReceiver.reset()
        // setResult and finishAffinity touch the activity, so they run on Main whatever the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            runCatching {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finishAffinity()
            }
        }
    }
}
