/*
 * Shows a sample in the stored TTS text size. The size is read only in onCreate and applied in sp
 * units.
 */
package lib.wordbit.setting.general.scale.vocab

import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.data.user.SettingDataManager

/** The pronunciation text size screen: a sample in the size set now. */
class VocabSizeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vocab_size)
        // The !! makes a layout without text_size_sample fail at once.
        findViewById<TextView>(R.id.text_size_sample)!!
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, SettingDataManager.getTtsTextSize())
    }
}
