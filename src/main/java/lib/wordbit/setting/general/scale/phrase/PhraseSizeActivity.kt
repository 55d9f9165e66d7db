/*
 * Shows a sample in the stored main text size. The size is read once in onCreate, so a change made
 * while the screen is open is not reflected.
 */
package lib.wordbit.setting.general.scale.phrase

import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.data.user.SettingDataManager

/** The word text size screen: a sample word in the size set now. */
class PhraseSizeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phrase_size)
        // The !! throws if the layout has no text_size_sample; the size is applied in sp.
        findViewById<TextView>(R.id.text_size_sample)!!
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, SettingDataManager.getMainTextSize())
    }
}
