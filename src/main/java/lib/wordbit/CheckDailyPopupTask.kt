/*
 * Tries the daily popups on the main activity in a configured order and records in a shared
 * boolean reference whether any of them was shown. The order comes from a comma-separated
 * preference string, and a default lists all seven known keys. Each key maps to one activity call,
 * or to DailyReviewStep for the review popup. The first call that returns true sends its event
 * logs, sets the reference to true and stops. Callers must read resultRef after invoke finishes,
 * because invoke itself returns nothing.
 */
package lib.wordbit

import kotlin.jvm.internal.Ref
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.data.DeliveryDataManager

/**
 * resultRef acts as an out-parameter, and every path through invoke assigns it before returning.
 */
data class CheckDailyPopupTask(
    private val activity: MainActivity,
    private val resultRef: Ref.BooleanRef,
) {
    suspend fun invoke() {
        // 설정된 순서대로 팝업을 시도하고, 처음 노출된 팝업에서 멈춘다.
        val item = SharedPreferenceManager.get(
            "new_delivery_configure",
            "showDailyDelivery,showDailyReport,showDailyReview,showDeliveryWeather,showMyMemoDelivery,showMatchGame,showPreviewMatchGame",
        ).split(",")
        for ((idx, it) in item.withIndex()) {
            when(it) {
                "showDailyDelivery" -> {
                    // The delivery popup is tried only while the delivery manager reports it open;
                    // otherwise the loop moves on to the next key.
                    if (DeliveryDataManager.isDailyDeliveryOpen()) {
                        CLog.i("JDI_0830", "666 : item = $it")
                        if (activity.showDailyDelivery()) {
                            EventLogger.sendEventLog("main_with_delivery_level_up")
                            resultRef.element = true
                            return
                        }
                    }
                }
                "showPreviewMatchGame" -> {
                    CLog.i("JDI_0830", "666 : item = $it")
                    if (activity.showPreviewMatchGame()) {
                        EventLogger.sendEventLog("delivery_preview_match_from_auto")
                        EventLogger.sendEventLog("main_with_delivery_prev_match")
                        resultRef.element = true
                        return
                    }
                }
                "showMatchGame" -> {
                    CLog.i("JDI_0830", "666 : item = $it")
                    if (activity.showMatchGame()) {
                        EventLogger.sendEventLog("delivery_match_from_auto")
                        EventLogger.sendEventLog("main_with_delivery_match")
                        resultRef.element = true
                        return
                    }
                }
                "showDeliveryWeather" -> {
                    if (activity.showDeliveryWeather()) {
                        EventLogger.sendEventLog("main_with_delivery_weather")
                        resultRef.element = true
                        return
                    }
                }

                "showDailyReport" -> {
                    CLog.i("JDI_0830", "666 : item = $it")
                    if (activity.showDailyReport()) {
                        EventLogger.sendEventLog("main_with_delivery_report")
                        resultRef.element = true
                        return
                    }
                }

                "showMyMemoDelivery" -> {
                    if (activity.showMyMemoDelivery()) {
                        EventLogger.sendEventLog("main_with_delivery_memo")
                        resultRef.element = true
                        return
                    }
                }

                "showDailyReview" -> {
                    CLog.i("JDI_0830", "666 : item = $it")
                    // Review goes through DailyReviewStep, which returns
                    // activity.showDailyReview().
                    if (DailyReviewStep(activity).invoke()) {
                        EventLogger.sendEventLog("main_with_delivery_review")
                        resultRef.element = true
                        return
                    }
                }

                else -> {
                    // Example: with "showDailyReport,foo" and no report shown, "foo" is the last
                    // item, so the loop ends here and main_with_delivery_done is never sent; an
                    // empty preference string ends the same way.
                    if (idx == item.size - 1) {
                        CLog.i("JDI_0830", "666 : item end = $it")
                        // 마지막 항목이 알 수 없는 값이면 완료 로그 없이 종료
                        resultRef.element = false
                        return
                    } else {
                        // An unknown key that is not last is only logged and skipped.
                        CLog.i("JDI_0830", "555 : item end = $it")
                    }
                }
            }
        }

        // 노출된 팝업이 없음
        EventLogger.sendEventLog("main_with_delivery_done")
        // This line is reached only when every key was tried, none showed a popup, and the last
        // key was a known one.
        resultRef.element = false
    }
}
