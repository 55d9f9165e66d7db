/*
 * Shows five check boxes, each loaded from a Boolean preference and written back to it, and keeps
 * in its companion the preference keys and defaults that memo delivery reads. Each toggle stores
 * its new state at once and sets RESULT_OK, so the caller gets OK only if some box changed.
 * Otherwise the activity returns RESULT_CANCELED. Opening the screen is enough to mark the setting
 * as done. Periods and next times are stored in milliseconds, and the getters whose names end in
 * Minute also return milliseconds.
 */
package lib.wordbit.userdelivery

import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R

/**
 * The memo delivery settings: which memo types are delivered, and whether the memo shows in the
 * bubble. The keys and defaults here are those the delivery chain and the memo screen read.
 */
class MyMemoDeliverySettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding object is not kept, and the check boxes are looked up by id afterwards. So
        // the layout must be set before any bindToggle call.
        DataBindingUtil.setContentView<androidx.databinding.ViewDataBinding>(this, R.layout.activity_my_memo_delivery_setting)
        bindToggle(R.id.check_memo_goal, goalKey, goalValue)
        bindToggle(R.id.check_memo_note, noteKey, noteValue)
        bindToggle(R.id.check_memo_todo, todoKey, todoValue)
        bindToggle(R.id.check_memo_wish, wishKey, wishValue)
        // The four type toggles take their defaults from the companion getters, but the bubble
        // toggle's default of true is written inline here.
        bindToggle(R.id.check_show_my_memo, keyShowMyMemo, true)
        // This is written on every open, before the user touches any box, so simply visiting the
        // screen counts as done.
        SharedPreferenceManager.putBoolean(KEY_IS_DONE_MEMO_DELIVERY_SETTING, true)
    }

    /**
     * The stored value, or the default if none is stored, is applied before the listener is
     * attached. Because of that order, the initial isChecked assignment neither writes the
     * preference nor sets a result.
     */
    private fun bindToggle(id: Int, key: String, default: Boolean) {
        findViewById<CheckBox>(id)!!.apply {
            isChecked = SharedPreferenceManager.getBoolean(key, default)
            setOnCheckedChangeListener { _, checked ->
                SharedPreferenceManager.putBoolean(key, checked)
                // Every change sets RESULT_OK again. If nothing changes, the activity keeps its
                // default result.
                setResult(RESULT_OK)
            }
        }
    }

    companion object {
        const val KEY_IS_DONE_MEMO_DELIVERY_SETTING = "KEY_IS_DONE_MEMO_DELIVERY_SETTING"
        const val KEY_MEMO_DELIVERY_SETTING_GUIDE_COUNT = "KEY_MEMO_DELIVERY_SETTING_GUIDE_COUNT"
        const val KEY_TEXT_FINGER_GUIDE_COUNT = "KEY_TEXT_FINGER_GUIDE_COUNT"
        /** How many memo cards one delivery shows at most, unless a count is stored. */
        const val MAX_CONTENT_COUNT = 5

        /**
         * One hour is 60 * 60 * 1000 = 3,600,000 ms.
         */
        private const val ONE_HOUR = 60 * 60 * 1000L

        /** Whether each type is delivered (Boolean), and its default. */
        val goalKey: String get() = "KEY_MY_DELIVERY_GOAL"
        val goalValue: Boolean get() = true
        val noteKey: String get() = "KEY_MY_DELIVERY_NOTE"
        val noteValue: Boolean get() = true
        val todoKey: String get() = "KEY_MY_DELIVERY_TODO"
        val todoValue: Boolean get() = true
        val wishKey: String get() = "KEY_MY_DELIVERY_WISH"
        val wishValue: Boolean get() = true

        /** The next delivery time of each type (Long, epoch ms); the memo screen's finish sets it. */
        fun getKeyNextDeliveryTime() = "KEY_MY_DELIVERY_GOAL_NEXT_TIME"
        fun getKeyNoteNextDeliveryTime() = "KEY_MY_DELIVERY_NOTE_NEXT_TIME"
        fun getKeyTodoNextDeliveryTime() = "KEY_MY_DELIVERY_TODO_NEXT_TIME"
        fun getKeyWishNextDeliveryTime() = "KEY_MY_DELIVERY_WISH_NEXT_TIME"

        /** The delivery period of each type (Long, ms), and its default. */
        fun getKeyDeliveryPeriod() = "KEY_MY_DELIVERY_GOAL_PERIOD"
        fun getKeyNoteDeliveryPeriod() = "KEY_MY_DELIVERY_NOTE_PERIOD"
        fun getKeyTodoDeliveryPeriod() = "KEY_MY_DELIVERY_TODO_PERIOD"
        fun getKeyWishDeliveryPeriod() = "KEY_MY_DELIVERY_WISH_PERIOD"
        fun getDeliveryMinute() = 24 * ONE_HOUR
        fun getNoteDeliveryMinute() = 24 * ONE_HOUR
        fun getTodoDeliveryMinute() = 12 * ONE_HOUR
        fun getWishDeliveryMinute() = 24 * ONE_HOUR
        fun getOneHourMillis() = ONE_HOUR

        /** The stored count of memo cards one delivery shows (Int). */
        fun getKeyContentCountForNote() = "KEY_MY_DELIVERY_CONTENT_COUNT"

        /** Whether the user's memo shows in the bubble (Boolean, default true). */
        val keyShowMyMemo: String get() = "KEY_SHOW_MY_MEMO"
    }
}
