/*
 * An extension on ReviewActivity that stores 0 under the new-season banner's show-until key, the
 * same write as clickSeasonBanner.
 */
package lib.wordbit.delivery.review

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

/** 배너 표시 플래그를 해제하는 함수 */
internal suspend fun ReviewActivity.closeSeasonBanner() {
    val prefs = SharedPreferenceManager.get()
    // commit = true writes synchronously, so the value is stored before returning.
    prefs.edit(commit = true) {
        putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)       //  배너 숨김
    }
}
