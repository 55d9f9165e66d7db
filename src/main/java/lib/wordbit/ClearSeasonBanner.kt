/*
 * Stores 0 as the new-season banner's expiry, so after invoke returns no expiry time is kept.
 */
package lib.wordbit

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

class ClearSeasonBanner {
    suspend fun invoke() {
        val prefs = SharedPreferenceManager.get()
        // commit = true writes synchronously, so the reset is stored before invoke returns.
        prefs.edit(commit = true) {
            // 시즌제 배너 만료 시각 초기화
            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
        }
    }
}
