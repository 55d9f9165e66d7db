/*
 * Two checkboxes mirror preferences: each state is read once in onCreate and every change is
 * written at once. The close view finishes the activity.
 */
package lib.wordbit.setting.noti

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.moreinfo.dao.PreferenceUtils

/**
 * The settings a notification links to ("noti_setting"): the deliveries on the main screen and the
 * interval review.
 */
class NotiReviewSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_notify_setting)

        findViewById<CheckBox>(R.id.check_delivery)!!.apply {
            // The stored flag means disabled, so the box shows its inverse and writes the inverse
            // back.
            isChecked = !PreferenceUtils.isDeliveryDisabled()
            setOnCheckedChangeListener { _, checked -> PreferenceUtils.setDeliveryDisabled(!checked) }
        }
        findViewById<CheckBox>(R.id.check_interval_review)!!.apply {
            // The interval review box maps to its setting directly, with no inversion.
            isChecked = SettingDataManager.isIntervalReviewOn()
            setOnCheckedChangeListener { _, checked -> SettingDataManager.setIntervalReviewOn(checked) }
        }
        findViewById<View>(R.id.review_setting_close)!!.setOnClickListener { finish() }
    }
}
