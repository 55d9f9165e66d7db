/*
 * A horizontal row holding one text view built in code. setup adds the text once and makes the
 * whole row open the game chooser. applyDarkTheme only recolors that text, so it can run before or
 * after setup.
 */
package lib.wordbit.category

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.games.startChooseGameActivity

/**
 * The row under the category list that invites the user to the word games; a tap opens the
 * game chooser.
 */
class GameInviteBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val text = TextView(context)

    fun setup() {
        // The text has a parent only after the first setup, so repeated calls do not add it twice;
        // the click listener is simply set again.
        if (text.parent == null) {
            text.setText(R.string.game_invite_text)
            // 16 dp in pixels: at density 2.0 this is 32 px on each side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setOnClickListener { startChooseGameActivity(context) }
    }

    fun applyDarkTheme() {
        text.setTextColor(Color.WHITE)
    }
}
