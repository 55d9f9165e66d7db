/*
 * Reads the launching intent's extras once in onCreate, looks the item up through
 * WordBitItemManger and fills four views from it. Every missing value falls back to an empty
 * string instead of failing, and the activity keeps no state beyond its views.
 */
package lib.wordbit.editedlist

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger

/**
 * A popup with one item: its icon ("icon"), the item of "item_id" (word and meanings) and the
 * caller's "extra_text". Closing returns RESULT_OK.
 */
class ContentPopupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_popup)

        // A missing extra looks up -1; a null item leaves both the word and the meanings empty.
        val item = WordBitItemManger.findItem(intent.getIntExtra("item_id", -1))
        val icon = intent.getIntExtra("icon", 0)
        // 0 means no icon was passed, so the layout's own image stays.
        if (icon != 0) findViewById<ImageView>(R.id.image_popup_icon)!!.setImageResource(icon)
        findViewById<TextView>(R.id.text_popup_word)!!.text = item?.content ?: ""
        findViewById<TextView>(R.id.text_popup_mean)!!.text = item?.data?.meanings?.joinToString(", ") ?: ""
        findViewById<TextView>(R.id.text_popup_extra)!!.text = intent.getStringExtra("extra_text") ?: ""
        findViewById<View>(R.id.btn_popup_close)!!.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
