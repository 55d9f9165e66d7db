/*
 * Clears the navigate-to-new-season flag only when it is set, then always records that the new
 * season has been played before.
 */
package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

suspend fun updateNewSeasonFlags() {
    if (SharedPreferenceManager.getBoolean(
            "NAVIGATE_TO_NEW_SEASON",
            false
        )
    ) {
        SharedPreferenceManager.putBoolean(
            "NAVIGATE_TO_NEW_SEASON",
            false
        )
    }

    SharedPreferenceManager.putBoolean(
        "HAS_PLAYED_NEW_SEASON_BEFORE",
        true
    )
}
