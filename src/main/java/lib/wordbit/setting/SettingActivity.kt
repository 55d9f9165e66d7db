package lib.wordbit.setting

import android.os.Bundle
import lib.page.core.BaseActivity2
import lib.wordbit.R

/**
 * The settings screen, in its plainest form: its layout. Permission requests
 * (startPermissionRequest) come from BaseActivity2.
 */
class SettingActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }
}
