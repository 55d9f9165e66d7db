/*
 * Decides whether a screen shows the time attack's new-season banner, based on the end time kept
 * in shared preferences.
 */
package lib.wordbit.games

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager

/** Until when (epoch ms) the time attack's new-season banner shows; 0 once closed or clicked. */
const val KEY_SHOW_NEW_SEASON_BANNER_UNTIL = "SHOW_NEW_SEASON_BANNER_UNTIL"

/**
 * Shows the time attack's new-season banner of a screen that is not finishing while the banner's
 * time lasts, after the screen has set its close and click listeners (setupClose, setupBanner);
 * hides it otherwise.
 */
fun checkTimeAttackNewSeasonBanner(
    scope: CoroutineScope,
    activity: Activity,
    onShow: () -> Unit,
    onHide: () -> Unit,
    setupClose: () -> Unit,
    setupBanner: () -> Unit,
) {
    scope.launch {
        // The preference is read on the IO dispatcher, and the decision after it runs back on the
        // scope's dispatcher.
        val until = withContext(Dispatchers.IO) {
            SharedPreferenceManager.getLong(KEY_SHOW_NEW_SEASON_BANNER_UNTIL, 0L)
        }
        // Finishing is checked after the read, since the screen may start finishing while it
        // waits. Example: a stored 0 always hides the banner, and an end time one day after now
        // shows it.
        if (System.currentTimeMillis() < until && !activity.isFinishing) {
            // Both listeners are in place before onShow makes the banner visible.
            setupClose()
            setupBanner()
            onShow()
        } else {
            onHide()
        }
    }
}
