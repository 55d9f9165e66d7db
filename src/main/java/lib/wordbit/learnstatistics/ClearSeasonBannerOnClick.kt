/*
 * Writes zero to SHOW_NEW_SEASON_BANNER_UNTIL when the time-attack season banner is tapped. The
 * caller launches it on Dispatchers.IO because commit blocks.
 */
package lib.wordbit.learnstatistics

import lib.page.core.SharedPreferenceManager

@Suppress("unused")
internal class ClearSeasonBannerOnClick() {
    suspend fun run() {
        SharedPreferenceManager.get().edit().apply {
            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0)
            // Blocking commit: the zero is on disk before run returns.
            commit()
        }
    }
}
