package lib.wordbit.dailyfeed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager

/**
 * Repeat study: while repeat mode is on the user goes round the selected categories again, and
 * the repeat count tells which round this is. Both are kept in preferences.
 */
object DailyFeedManager {
    private const val KEY_REPEAT_MODE = "repeat_mode"
    private const val KEY_REPEAT_COUNT = "repeat_count"

    /** Told once the user agreed to turn repeat mode off. */
    interface DialogRepeatOffListener {
        fun onRepeatOff()
    }

    interface DialogRepeatSettingListener {
        /** Repeat mode was turned off. */
        fun onRepeatRemoved()

        /** A new round starts: the screen shows its item again. */
        fun onRefreshItem()

        /** Mode or count changed: the repeat label is redrawn. */
        fun onRepeatChanged()
    }

    @JvmStatic
    fun getInstance(): DailyFeedManager = this

    fun isRepeatMode(): Boolean = SharedPreferenceManager.getBoolean(KEY_REPEAT_MODE, false)

    fun getRepeatCount(): Int = SharedPreferenceManager.getInt(KEY_REPEAT_COUNT, 0)

    @JvmStatic
    fun setRepeatMode(on: Boolean) {
        SharedPreferenceManager.putBoolean(KEY_REPEAT_MODE, on)
        if (!on) SharedPreferenceManager.putInt(KEY_REPEAT_COUNT, 0)
    }

    fun clearRepeatItem() = setRepeatMode(false)

    /** Asks whether to turn repeat mode off; on yes it is off and the listener is told. */
    @JvmStatic
    fun showRepeatOffDialog(listener: DialogRepeatOffListener) {
        val activity: Activity = AppManager.getForegroundActivity() ?: return
        AlertDialog.Builder(activity)
            .setMessage(lib.wordbit.R.string.repeat_off_question)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setRepeatMode(false)
                listener.onRepeatOff()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Start a repeat (round 1), go on to the next round, or stop repeating. */
    @JvmStatic
    fun showRepeatSettingDialog(activity: BaseActivity2, listener: DialogRepeatSettingListener) {
        val choices = arrayOf(
            activity.getString(lib.wordbit.R.string.repeat_next_round),
            activity.getString(lib.wordbit.R.string.repeat_stop)
        )
        AlertDialog.Builder(activity)
            .setTitle(lib.wordbit.R.string.repeat_title)
            .setItems(choices) { _, which ->
                if (which == 0) {
                    SharedPreferenceManager.putBoolean(KEY_REPEAT_MODE, true)
                    SharedPreferenceManager.putInt(KEY_REPEAT_COUNT, getRepeatCount() + 1)
                    listener.onRefreshItem()
                } else {
                    listener.onRepeatRemoved()
                }
                listener.onRepeatChanged()
            }
            .show()
    }
}
