/*
 * Keeps repeat mode, count and repeat item id in SharedPreferenceManager and trims a study order
 * to the repeat window when asked. setRepeat stores item and count before switching the mode on,
 * and setRepeatMode(false) resets them to 0 and -1. The two dialogs drive it: the setting dialog
 * stores a window ending at WordBitItemManger's current item and then tells its listener what
 * happened, while the off dialog turns the mode off only after the user says yes. Every read goes
 * back to preferences, so the state survives restarts.
 */
package lib.wordbit.dailyfeed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3

/**
 * Repeat study: while repeat mode is on the study goes round the last items studied again: the
 * repeat count items of the study order that end at the item current when repeat was set (the
 * repeat item). Mode, count and item are kept in preferences.
 */
object DailyFeedManager {
    private const val KEY_REPEAT_MODE = "repeat_mode"
    private const val KEY_REPEAT_COUNT = "repeat_count"
    private const val KEY_REPEAT_ITEM = "repeat_item_id"

    /** How many of the last items a repeat can go round. */
    private val REPEAT_SIZES = intArrayOf(5, 10, 20, 30)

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

    /**
     * Lets Java callers write DailyFeedManager.getInstance() to reach the single object.
     */
    @JvmStatic
    fun getInstance(): DailyFeedManager = this

    fun isRepeatMode(): Boolean = SharedPreferenceManager.getBoolean(KEY_REPEAT_MODE, false)

    fun getRepeatCount(): Int = SharedPreferenceManager.getInt(KEY_REPEAT_COUNT, 0)

    @JvmStatic
    fun setRepeatMode(on: Boolean) {
        SharedPreferenceManager.putBoolean(KEY_REPEAT_MODE, on)
        if (!on) {
            // Turning off clears count and item, so no old window outlives the mode.
            SharedPreferenceManager.putInt(KEY_REPEAT_COUNT, 0)
            SharedPreferenceManager.putInt(KEY_REPEAT_ITEM, -1)
        }
    }

    /** Repeats the [count] items of the study order that end at [item] (the current item). */
    fun setRepeat(item: Item3, count: Int) {
        SharedPreferenceManager.putInt(KEY_REPEAT_ITEM, item.id)
        SharedPreferenceManager.putInt(KEY_REPEAT_COUNT, count)
        // The mode goes on last, after the item and count it depends on are stored.
        SharedPreferenceManager.putBoolean(KEY_REPEAT_MODE, true)
    }

    /**
     * The study order [items] while repeat mode is on: its repeat count items that end at the repeat
     * item, so the study goes round them; otherwise, or when that item is not studied now, [items].
     */
    fun repeatList(items: List<Item3>): List<Item3> {
        if (!isRepeatMode()) return items
        val end = items.indexOfFirst { it.id == SharedPreferenceManager.getInt(KEY_REPEAT_ITEM, -1) }
        if (end < 0) return items
        // With ids 1 to 10 in order, repeat item 7 and count 5: end is 6 and the window is
        // subList(2, 7), ids 3 to 7. A count above end + 1 starts at 0, so near the start the
        // window is shorter; a count of 0 gives an empty list.
        return items.subList(maxOf(0, end + 1 - getRepeatCount()), end + 1)
    }

    /**
     * Same as turning the mode off: count and item are cleared too.
     */
    fun clearRepeatItem() = setRepeatMode(false)

    /** Asks whether to turn repeat mode off; on yes it is off and the listener is told. */
    @JvmStatic
    fun showRepeatOffDialog(listener: DialogRepeatOffListener) {
        // Without a foreground activity there is nothing to show the dialog on, so it is skipped
        // and the listener is not called.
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

    /** Repeat the last 5, 10, 20 or 30 items up to the current one, or stop repeating. */
    @JvmStatic
    fun showRepeatSettingDialog(activity: BaseActivity, listener: DialogRepeatSettingListener) {
        // Four size labels, then the stop label last, so which below 4 picks a size and which 4
        // means stop.
        val choices = REPEAT_SIZES.map { activity.getString(lib.wordbit.R.string.repeat_last_items, it) } +
            activity.getString(lib.wordbit.R.string.repeat_stop)
        AlertDialog.Builder(activity)
            .setTitle(lib.wordbit.R.string.repeat_title)
            .setItems(choices.toTypedArray()) { _, which ->
                val current = WordBitItemManger.getCurrentItem()
                // Choosing stop, or any size while there is no current item, is reported through
                // onRepeatRemoved instead.
                if (which < REPEAT_SIZES.size && current != null) {
                    setRepeat(current, REPEAT_SIZES[which])
                    // setRepeat runs first so the refreshed item is read under the new window.
                    listener.onRefreshItem()
                } else {
                    listener.onRepeatRemoved()
                }
                // Called for every choice, after the refresh or removal, so the label is redrawn
                // in either case.
                listener.onRepeatChanged()
            }
            .show()
    }
}
