/*
 * Stores 0 as the new-season banner's until-value and writes it synchronously with commit.
 */
package lib.wordbit.games

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

suspend fun resetNewSeasonBannerUntil() {
    val prefs = SharedPreferenceManager.get()
    prefs.edit(commit = true) {
        putLong("SHOW_NEW_SEASON_BANNER_UNTIL",0L)
    }
}
