/*
 * Limits the category text's maximum width so the quiz header row fits left of the match game
 * button. Each invocation launches a main-thread coroutine in the fragment's view lifecycle scope.
 * The coroutine awaits each header view's layout, then sums widths, start margins and fixed 22 dp
 * and 4 dp gaps. It subtracts that total from the space beside the favorite-quiz button. An empty
 * handler drops any error.
 */
package lib.wordbit.quiz.quiz

import android.util.TypedValue
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.wordbit.utils.ensureLayoutFinished

class ResumedLayoutAction(private val fragment: Fragment, private val container: Container) : () -> Unit {
    private fun calculate() {
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            val matchGameX = container.binding.containerQuizContent.btnMatchGame.ensureLayoutFinished().x
            val favoriteQuiz = container.binding.containerQuizContent.buttonFavoriteQuiz.ensureLayoutFinished()
            // Room to the left of the match game button minus the favorite-quiz button and its
            // start margin, e.g. x 600, margin 16, width 100 gives 484 px.
            val maxWidth = matchGameX - (((favoriteQuiz.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + favoriteQuiz.width)

            val categoryPosition = container.binding.containerQuizContent.textCategoryPosition.ensureLayoutFinished()
            var usedWidth = ((categoryPosition.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + categoryPosition.width

            usedWidth += container.binding.containerQuizContent.imgCategoryPosition.ensureLayoutFinished().width

            val repeat = container.binding.containerQuizContent.btnRepeat.ensureLayoutFinished()
            val repeatWidth = ((repeat.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + repeat.width

            val categoryIconWidth = container.binding.containerQuizContent.imgCategory.ensureLayoutFinished().width

            // Only start margins are counted for the category text and wrong-note button, not
            // their widths.
            val categoryMargin = (container.binding.containerQuizContent.textCategory.ensureLayoutFinished().layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

            val wrongNoteMargin = (container.binding.containerQuizContent.btnWrongNote.ensureLayoutFinished().layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
            val displayMetrics = container.binding.containerQuizContent.root.resources.displayMetrics

            // Space left for the category text between the match game button and the other header views
            val textMaxWidth = (maxWidth - (usedWidth + repeatWidth + categoryIconWidth + categoryMargin
                    + (wrongNoteMargin + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, displayMetrics))
                    + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics))).roundToInt()

            val textCategory = container.binding.containerQuizContent.textCategory.ensureLayoutFinished()
            // A zero or negative result means nothing fits, so the previous maxWidth is kept
            // rather than overwritten.
            if (textMaxWidth > 0) {
                textCategory.maxWidth = textMaxWidth
            }
            textCategory.invalidate()
        }
    }

    /**
     * Each call launches a fresh calculation, and calls do not cancel earlier ones.
     */
    override fun invoke() {
        calculate()
    }
}
