/*
 * Inflates activity_setting through data binding, paints its root in the theme's background colour
 * and hands the binding to SupportSub. The file also adds a Context check for battery
 * optimization.
 */
package lib.wordbit.setting

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import androidx.databinding.DataBindingUtil
import lib.page.core.BaseActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ActivitySettingBinding
import lib.wordbit.setting.support.SupportSub

/**
 * The settings screen: activity_setting with its support section, built by SupportSub. Permission
 * requests (startPermissionRequest) come from BaseActivity.
 */
class SettingActivity : BaseActivity() {

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before SupportSub receives it; other code can read it only after
        // onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        binding.root.setBackgroundColor(ThemeManager.getBackgroundColor())
        SupportSub(binding)
    }
}

/** Whether the system leaves this app out of battery optimization (Doze and App Standby). */
fun Context.isIgnoringBatteryOptimizations(): Boolean {
    // If the service is missing or is not a PowerManager, this reports false.
    val power = getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
    return power.isIgnoringBatteryOptimizations(packageName)
}
