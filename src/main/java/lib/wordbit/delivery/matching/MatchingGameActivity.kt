package lib.wordbit.delivery.matching

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.moreinfo.dao.PreferenceUtils

/**
 * The matching game over the words studied lately: the ids a notification passes in "data" (a
 * JSON list), or else the matching history. Opened as a delivery ("from_delivery"), closing it
 * reports "delivery_done" and moves the match delivery time on.
 */
class MatchingGameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matching_game)

        findViewById<TextView>(R.id.matching_game_items)!!.text = items().joinToString("\n") { it.content }
        findViewById<View>(R.id.matching_game_close)!!.setOnClickListener {
            if (intent.getBooleanExtra("from_delivery", false)) PreferenceUtils.setMatchDeliveryDone()
            setResult(RESULT_OK, Intent().putExtra("delivery_done", intent.getBooleanExtra("from_delivery", false)))
            finish()
        }
    }

    private fun items(): List<Item3> {
        val data = intent.getStringExtra("data")
        if (!data.isNullOrEmpty()) {
            val ids = runCatching { Gson().fromJson(data, Array<Int>::class.java) }.getOrNull()
            if (ids != null) return ids.mapNotNull { WordBitItemManger.findItem(it) }
        }
        return DataManager.getMatchingHistory()
    }
}
