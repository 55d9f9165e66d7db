/*
 * Lists the stored scores once, on create, in the order UserDataManager.getScores returns them,
 * with one item_score_data row each showing rank, found/total count, time and play date. An empty
 * list shows the empty view instead.
 */
package lib.wordbit.games

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import lib.wordbit.R
import lib.wordbit.games.saves.UserDataManager

/** The time attack's stored scores, best first. */
class LeaderBoardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_leader_board).root
        val list = root.findViewById<LinearLayout>(R.id.score_list)!!
        // Read once, so scores stored while the screen is open appear only on the next visit.
        val scores = UserDataManager.getScores()
        root.findViewById<View>(R.id.score_empty)!!.visibility = if (scores.isEmpty()) View.VISIBLE else View.GONE
        scores.forEachIndexed { index, score ->
            val row = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.item_score_data, list, true).root
            // Rank is the 1-based position, so the first score returned shows 1.
            row.findViewById<TextView>(R.id.score_rank)!!.text = (index + 1).toString()
            row.findViewById<TextView>(R.id.score_count)!!.text =
                getString(R.string.alpha_cross_result_count, score.foundCount, score.wordCount)
            row.findViewById<TextView>(R.id.score_time)!!.text = GameUtils.formatDuration(score.durationMs)
            // The pattern is fixed rather than localized, so every locale shows year-month-day.
            row.findViewById<TextView>(R.id.score_date)!!.text = DateFormat.format("yyyy-MM-dd", score.playedAt)
        }
        root.findViewById<View>(R.id.leader_board_close)!!.setOnClickListener { finish() }
    }
}
