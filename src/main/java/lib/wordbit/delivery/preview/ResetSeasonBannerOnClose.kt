/*
 * Stores 0 as the new-season banner's show-until time, in the same key and with the same write as
 * the click reset.
 */
package lib.wordbit.delivery.preview

import lib.page.core.SharedPreferenceManager

/** 새 시즌 배너 표시 기한 초기화 */
internal fun resetSeasonBannerOnClose() {
    val prefs = SharedPreferenceManager.get()
    prefs.edit().apply {
        putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
        // commit writes synchronously, so the reset is stored before this function returns.
        commit()
    }
}
