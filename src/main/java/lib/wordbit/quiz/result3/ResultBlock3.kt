/*
 * After attachFragment, bindViews wires RightSub once the view exists. showResult records the
 * item, notes wrong answers and shows the result layout. QuizController then either opens the
 * detail or hides everything and moves on to the next item.
 */
package lib.wordbit.quiz.result3

import android.view.View
import lib.wordbit.BaseItemController
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.databinding.LayoutQuizResult3Binding
import lib.wordbit.quiz.QuizFragment

/**
 * The result shown under the quiz once the user has answered: the right answer (RightSub) and,
 * on demand, the item's detail.
 */
class ResultBlock3 {
    lateinit var quizPage: QuizFragment
    lateinit var item: Item3
    /**
     * This is read fresh on every access, so it follows the fragment's current view instead of
     * holding an old one.
     */
    val resultBinding: LayoutQuizResult3Binding get() = quizPage.binding.fieldQuiz.fieldResult
    val rightSub = RightSub()
    val quizController = QuizController()
    val detailPanel = DetailPanel()

    fun attachFragment(fragment: QuizFragment) {
        quizPage = fragment
    }

    /** Called once the fragment's view exists. */
    fun bindViews() {
        rightSub.initWithResultBlock(this)
        rightSub.hideNavigation()
    }

    /**
     * Shows the right answer for [item]; a right answer counts towards the combo, a wrong one
     * puts the item in the wrong list (the wrong note and the learn level "wrong").
     */
    fun showResult(item: Item3, isRight: Boolean) {
        // The item is set first, because detail subs read block.item.
        this.item = item
        // Only wrong answers are written to EditedDataManager here; whether the answer was right
        // is passed to RightSub.
        if (!isRight) EditedDataManager.add(EditedItems.Level.wrong, item)
        resultBinding.root.visibility = View.VISIBLE
        rightSub.onResultShown(isRight)
    }

    /** The steps after a result: STATE_DETAIL opens the detail, STATE_NEXT goes on to the next item. */
    inner class QuizController {
        /**
         * Any other state value is ignored.
         */
        fun changeState(state: Int) {
            when (state) {
                STATE_DETAIL -> rightSub.setDetailVisible(true)
                STATE_NEXT -> {
                    // Navigation and the result are hidden before moving, so the next item starts
                    // with neither showing.
                    rightSub.hideNavigation()
                    resultBinding.root.visibility = View.GONE
                    quizPage.mItemContoller.moveItem(BaseItemController.Move.NEXT)
                }
            }
        }
    }

    inner class DetailPanel {
        fun hide() {
            rightSub.setDetailVisible(false)
        }
    }

    companion object {
        /**
         * These values only serve as distinct tokens for changeState and must not be equal.
         */
        const val STATE_DETAIL = 3
        const val STATE_NEXT = 5
    }
}
