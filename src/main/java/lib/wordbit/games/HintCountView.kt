/*
 * Shows a label followed by a hint count, and once countKey is set it saves each count to shared
 * preferences under that key.
 */
package lib.wordbit.games

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import lib.page.core.SharedPreferenceManager

/**
 * A hint button of the word-search games with the number of hints the player has, kept under
 * [countKey] so that it lasts from one round to the next.
 */
class HintCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * The layout's text at construction, kept so that each update rebuilds e.g. "Hint 3" instead
     * of appending to the previous text.
     */
    private val label: CharSequence = text
    var hintCount = 0
        private set

    var countKey: String? = null
        set(value) {
            field = value
            // Setting the key loads the stored count (0 if there is none) and writes it back.
            if (value != null) showHintCount(SharedPreferenceManager.getInt(value, 0))
        }

    fun showHintCount(count: Int) {
        hintCount = count
        text = "$label $count"
        // The given count replaces the shown one; nothing is added to it.
        countKey?.let { SharedPreferenceManager.putInt(it, count) }
    }
}
