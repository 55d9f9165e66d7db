/*
 * Only inflates activity_pin; LockScreenReceiver starts it in a new task.
 */
package lib.wordbit.pinlock

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/** The PIN entry screen: its layout only. */
class PinActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
    }
}
