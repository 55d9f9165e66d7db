/*
 * A one-screen activity whose start button sets the done flag, opens the main screen and finishes
 * itself.
 */
package lib.wordbit.tutorial

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import lib.wordbit.AppManager
import lib.wordbit.R

/**
 * The tutorial: its start button marks the tutorial done (Utils'
 * KEY_TUTORIAL_DONE, which the main screen's permission gate reads) and opens the main screen.
 */
class TutorialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        findViewById<View>(R.id.btn_tutorial_start)!!.setOnClickListener {
            // The flag is written before the main screen opens, so its gate already sees the
            // tutorial as done.
            SharedPreferenceManager.putBoolean(Utils.KEY_TUTORIAL_DONE, true)
            AppManager.openMainFromContext(this)
            // finish removes the tutorial, so back from the main screen does not return to it.
            finish()
        }
    }
}
