package lib.wordbit.games

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger

/**
 * The time-attack word game, in its plainest form: the words of the current study list to play.
 */
class AlphaCrossActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alpha_cross)

        findViewById<TextView>(R.id.alpha_cross_words)!!.text =
            WordBitItemManger.studyList().take(WORD_COUNT).joinToString("\n") { it.content }
        findViewById<View>(R.id.alpha_cross_close)!!.setOnClickListener { finish() }
    }

    companion object {
        private const val WORD_COUNT = 10
    }
}
