package lib.wordbit.learnstatistics

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.data.user.DataManager

/**
 * The daily report: the words learned today. Opened by the daily delivery ("PASS_THROUGH_NAIN"),
 * it moves the next report time to "PASS_THROUGH_NAIN_DATE" (the same time a day later) and
 * closing it reports "delivery_done".
 */
class LearnStatisticsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_statistics)

        val fromDelivery = intent.getBooleanExtra("PASS_THROUGH_NAIN", false)
        val nextReport = intent.getStringExtra("PASS_THROUGH_NAIN_DATE")
        if (fromDelivery && !nextReport.isNullOrEmpty()) {
            SharedPreferenceManager.put(KEY_STATISTICS_LEARNED, nextReport)
        }

        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
        findViewById<TextView>(R.id.statistics_summary)!!.text =
            getString(R.string.txt_learn_statistics, today, DataManager.getTodayLearnedCount())
        findViewById<View>(R.id.statistics_close)!!.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("delivery_done", fromDelivery))
            finish()
        }
    }

    companion object {
        private const val KEY_STATISTICS_LEARNED = "KEY_STATISTICS_LEARNED"

        /** The least time between two TTS-setting popups of the study screens: a day. */
        const val TOP_MENU_POPUP_TIME: Long = 24 * 60 * 60 * 1000L
    }
}
