/*
 * Shows an AlertDialog on the foreground activity; with no foreground activity nothing is shown
 * and onClick never runs. Cancel only dismisses.
 */
package lib.wordbit.tts

import androidx.appcompat.app.AlertDialog
import lib.wordbit.AppManager
import lib.wordbit.R

/** Tells the user where the reading voice is set; its button runs [onClick]. */
class DialogNotiTTSSetting(private val onClick: () -> Unit) {
    fun show() {
        val activity = AppManager.getForegroundActivity() ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.tts_setting_notice)
            .setPositiveButton(R.string.tts_setting_open) { _, _ -> onClick() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
