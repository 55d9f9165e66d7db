/*
 * setExample or reload splits the target text into pieces, adds them as shuffled buttons in a
 * horizontally scrolling row, and clears the answer. Each button's tag and click carry its index
 * into pieces. answer holds the tapped indices in order, so the text built from them is the user's
 * sentence, and report sends it with a done flag. showHint compares pieces by text, so repeated
 * pieces count as the same.
 */
package lib.wordbit.quiz

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import lib.wordbit.utils.TagsHandler

/**
 * The example game's board: the words of the answer in shuffled pieces, which the user taps in
 * order. Each tap reports the answer so far, and whether every piece is used, to the listener.
 * The difficulty sets the piece size: three words on EASY, two on NORMAL, one on HARD, and an
 * answer of two or more words is never one piece.
 */
class OrderingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val piecesLayout = LinearLayout(context)
    private var type = EXAMPLE_TYPE.TYPE_NORMAL
    private var pieces: List<String> = emptyList()
    private val answer = mutableListOf<Int>()
    private var listener: ((SpannableStringBuilder, Boolean) -> Unit)? = null

    init {
        addView(HorizontalScrollView(context).apply { addView(piecesLayout) })
    }

    fun setExample(type: EXAMPLE_TYPE, sentence: String, mean: String, listener: (SpannableStringBuilder, Boolean) -> Unit) {
        this.type = type
        reload(sentence, mean, listener)
    }

    /** Builds the pieces again, for the same example, under the current difficulty. */
    fun reload(sentence: String, mean: String, listener: (SpannableStringBuilder, Boolean) -> Unit) {
        this.listener = listener
        val target = TagsHandler.plainTags(if (type == EXAMPLE_TYPE.TYPE_MEAN) mean else sentence)
        val size = when (QuizUtil.difficulty) {
            QuizUtil.Difficulty.EASY -> 3
            QuizUtil.Difficulty.NORMAL -> 2
            QuizUtil.Difficulty.HARD -> 1
        }
        // Splitting on runs of whitespace and dropping empties keeps leading or trailing spaces
        // from making empty pieces.
        val words = target.split(Regex("\\s+")).filter { it.isNotEmpty() }
        // An answer of two or more words keeps at least two pieces to order.
        pieces = words.chunked(size.coerceAtMost(maxOf(1, words.size - 1))) { it.joinToString(" ") }
        piecesLayout.removeAllViews()
        // Only the order of the buttons is shuffled; pieces keeps the right order, which the
        // answer indices are checked against.
        pieces.indices.shuffled().forEach { index ->
            piecesLayout.addView(Button(context).apply {
                text = pieces[index]
                tag = index
                setOnClickListener { onPiece(this, index) }
            })
        }
        clearAnswer()
    }

    fun clearAnswer() {
        answer.clear()
        for (i in 0 until piecesLayout.childCount) {
            piecesLayout.getChildAt(i).apply { isEnabled = true; isSelected = false }
        }
        report()
    }

    /** Marks the piece that comes next in the right answer. */
    fun showHint(view: View) {
        // Finds the first position where the answer so far is missing or has different text from
        // the right piece. When every position matches, there is no hint.
        val next = pieces.indices.firstOrNull { index -> answer.getOrNull(index)?.let { pieces[it] } != pieces[index] }
            ?: return
        for (i in 0 until piecesLayout.childCount) {
            val child = piecesLayout.getChildAt(i)
            // Comparing text marks every enabled button that shows that piece, which covers
            // repeated pieces.
            child.isSelected = child.isEnabled && pieces[child.tag as Int] == pieces[next]
        }
    }

    private fun onPiece(button: Button, index: Int) {
        answer.add(index)
        button.isEnabled = false
        button.isSelected = false
        report()
    }

    private fun report() {
        val text = SpannableStringBuilder(answer.joinToString(" ") { pieces[it] })
        // Done means every piece was tapped, not that the order is right; an empty board is never
        // done.
        listener?.invoke(text, pieces.isNotEmpty() && answer.size == pieces.size)
    }
}
