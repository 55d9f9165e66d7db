/*
 * Writes zero to SHOW_NEW_SEASON_BANNER_UNTIL when the time-attack season banner is closed. The
 * caller runs it on Dispatchers.IO, since commit blocks the calling thread.
 */
package lib.wordbit.learnstatistics

import lib.page.core.SharedPreferenceManager

@Suppress("unused")
internal class ClearSeasonBannerOnClose() {
    suspend fun run() {
        SharedPreferenceManager.get().edit().apply {
            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0)
            // commit writes synchronously, unlike Editor.apply, so the stored value is persisted
            // on return.
            commit()
        }
    }
}
