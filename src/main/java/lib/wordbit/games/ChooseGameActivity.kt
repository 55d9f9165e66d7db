package lib.wordbit.games

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.delivery.matching.MatchingGameActivity

/**
 * The list of games: the matching game and the time attack.
 */
class ChooseGameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_game)

        findViewById<View>(R.id.choose_matching_game)!!.setOnClickListener {
            startActivity(Intent(this, MatchingGameActivity::class.java).putExtra("from_icon", true))
        }
        findViewById<View>(R.id.choose_time_attack)!!.setOnClickListener {
            startActivity(Intent(this, AlphaCrossActivity::class.java))
        }
        findViewById<View>(R.id.choose_game_close)!!.setOnClickListener { finish() }
    }
}

/** Opens the list of games. */
fun startChooseGameActivity(context: Context) {
    context.startActivity(Intent(context, ChooseGameActivity::class.java))
}
