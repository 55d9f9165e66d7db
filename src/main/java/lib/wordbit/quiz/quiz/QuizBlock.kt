/*
 * After attachFragment, the factory methods build one inner block per quiz type. ChoiceBlock.show
 * writes the question and adds one Button per choice to layoutChoices, each tagged with its raw
 * choice text. OrderingBlock.show puts a single OrderingView there instead. Both set QuizUtil's
 * quiz type and report through mResultBlock. The answer and answerVisible fields are shared by
 * every block and by markAnswer.
 */
package lib.wordbit.quiz.quiz

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.R
import lib.wordbit.quiz.EXAMPLE_TYPE
import lib.wordbit.quiz.OrderingView
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * Asks the current item as a quiz on the quiz page: a question and the choices under it, or the
 * parts to put in order. A chosen answer, or the last part placed, hands the answer to the
 * fragment's ResultBlock3.
 */
class QuizBlock {
    /**
     * attachFragment must run before any block is used, or this lateinit access throws.
     */
    private lateinit var quizFragment: QuizFragment
    private var answerVisible = false
    /**
     * This is the raw right-choice text of the last ChoiceBlock shown; ordering and reset clear it
     * to null.
     */
    private var answer: String? = null

    fun attachFragment(fragment: QuizFragment) {
        quizFragment = fragment
    }

    /** With the answer shown, the right choice is marked before the user picks. */
    fun setAnswerVisible(visible: Boolean) {
        answerVisible = visible
        markAnswer()
    }

    /**
     * RANDOM is drawn when the block is built, not when it is shown, so one block keeps the type
     * it drew.
     */
    fun multipleChoiceBlock() = ChoiceBlock(
        when (QuizUtil.getSwitchMode()) {
            QuizUtil.SwitchMode.NORMAL -> QuizUtil.TYPE.x1CHOICE
            QuizUtil.SwitchMode.SWITCH -> QuizUtil.TYPE.x1CHOICE_SWITCH
            QuizUtil.SwitchMode.RANDOM ->
                if (kotlin.random.Random.nextBoolean()) QuizUtil.TYPE.x1CHOICE else QuizUtil.TYPE.x1CHOICE_SWITCH
        }
    )

    fun blankBlock() = ChoiceBlock(QuizUtil.TYPE.SPELLING)

    fun sentenceBlock() = OrderingBlock(QuizUtil.TYPE.ORDERING_SENTENCE)

    fun patternBlock() = OrderingBlock(QuizUtil.TYPE.ORDERING_PATTERN)

    fun examBlock() = ChoiceBlock(QuizUtil.TYPE.ORDERING_EXAM)

    fun commonBlock() = CommonBlock()

    fun controlBlock() = ControlBlock()

    /** One quiz type: which side of the item is asked and which side is chosen. */
    inner class ChoiceBlock(private val type: QuizUtil.TYPE) {
        fun show(item: Item3, forceOrdering: Boolean) {
            // The type is set before the binding check, so it changes even when no view is left to
            // draw into.
            QuizUtil.setQuizType(type)
            // When the view is gone (no binding), nothing is drawn.
            val binding = quizFragment.bindingOrNull() ?: return
            val (question, right, others) = questionOf(item)
            binding.fieldQuiz.textQuestion.text = TagsHandler.applyTags(question)
            answer = right
            // An exam keeps its own options in their numbered order.
            val choices = if (item.data is ItemDataExam) others else (others.filter { it.isNotBlank() && it != right }
                .distinct().shuffled().take(choiceCount() - 1) + right).shuffled()
            val layout: LinearLayout = binding.fieldQuiz.layoutChoices
            layout.removeAllViews()
            choices.forEach { choice ->
                val button = Button(layout.context)
                button.text = TagsHandler.plainTags(choice)
                // The tag keeps the raw text, while the label has its tags stripped; markAnswer
                // compares tags with answer, which is also raw.
                button.tag = choice
                button.setOnClickListener { quizFragment.mResultBlock.showResult(item, choice == right) }
                layout.addView(button)
            }
            layout.visibility = View.VISIBLE
            // This runs after the buttons exist, so an answer already set visible is marked on the
            // new set.
            markAnswer()
        }

        // Only the spelling types depend on difficulty (EASY gives 2 buttons, HARD gives 4). The
        // count includes the right choice, and exam blocks skip it entirely.
        private fun choiceCount() = when (type) {
            QuizUtil.TYPE.SPELLING, QuizUtil.TYPE.ORDERING_WORD_SPELLING -> when (QuizUtil.difficulty) {
                QuizUtil.Difficulty.EASY -> 2
                QuizUtil.Difficulty.NORMAL -> 3
                QuizUtil.Difficulty.HARD -> 4
            }
            else -> 4
        }

        /** The question, the right choice and the wrong ones, taken from the item's category. */
        private fun questionOf(item: Item3): Triple<String, String, List<String>> {
            val data = item.data
            if (data is ItemDataExam) {
                // An O/X question (answer 1 is O) is answered with the O and X buttons.
                if (data.answerType == 2 && data.answerStyle == "O") {
                    val ox = listOf(quizFragment.getString(R.string.quiz_exam_o), quizFragment.getString(R.string.quiz_exam_x))
                    // Any answer other than 1 maps to the second label.
                    return Triple(item.content, if (data.answer == 1) ox[0] else ox[1], ox)
                }
                val options = listOf(data.option1, data.option2, data.option3, data.option4, data.option5)
                // The answer is 1-based: answer 3 picks option3. A value outside 1..5, or a null
                // option, gives an empty right text.
                val right = options.getOrNull(data.answer - 1) ?: ""
                // Missing options are dropped and the rest keep their numbered order, so options 1
                // to 4 alone give four buttons.
                return Triple(item.content, right, options.filterNotNull())
            }
            // Items of the same category, other than this one, are the pool of wrong choices.
            val neighbours = WordBitItemManger.getCategoryItems(item.categoryId).filter { it.id != item.id }
            // A missing meaning becomes an empty string, which the blank filter in show then
            // drops.
            val mean: (Item3) -> String = { UiUtil.getMeaning(it) ?: "" }
            // The switch type asks the meaning and offers contents as choices; every other type
            // does the reverse.
            return if (type == QuizUtil.TYPE.x1CHOICE_SWITCH) {
                Triple(mean(item), item.content, neighbours.map { it.content })
            } else {
                Triple(item.content, mean(item), neighbours.map(mean))
            }
        }
    }

    /**
     * One ordering type: the item's meaning is asked, and its parts (else the words of its
     * content) are put in order on an OrderingView, as in the example game.
     */
    inner class OrderingBlock(private val type: QuizUtil.TYPE) {
        fun show(item: Item3, forceOrdering: Boolean) {
            QuizUtil.setQuizType(type)
            val binding = quizFragment.bindingOrNull() ?: return
            binding.fieldQuiz.textQuestion.text = TagsHandler.applyTags(UiUtil.getMeaning(item) ?: "")
            val parts = (item.data as? ItemDataWord)?.parts.orEmpty()
            val right = if (parts.isEmpty()) TagsHandler.plainTags(item.content) else parts.joinToString(" ")
            // The answer is cleared so that a previous choice quiz's right text no longer counts
            // for markAnswer.
            answer = null
            val layout: LinearLayout = binding.fieldQuiz.layoutChoices
            layout.removeAllViews()
            val orderingView = OrderingView(layout.context)
            layout.addView(orderingView)
            // A result is reported only when the ordering is complete. Both sides are trimmed, so
            // outer spaces are ignored but inner spacing and letter case must match.
            orderingView.setExample(EXAMPLE_TYPE.TYPE_NORMAL, right, "") { ordered, complete ->
                if (complete) quizFragment.mResultBlock.showResult(item, ordered.toString().trim() == right.trim())
            }
            layout.visibility = View.VISIBLE
        }
    }

    /** The parts shared by every quiz type: the header of the item and the favourite icon. */
    inner class CommonBlock {
        /**
         * Kept by bindItem so refresh can redraw the favourite icon later; while it is null, the
         * icon is left untouched.
         */
        private var item: Item3? = null

        fun bindItem(item: Item3) {
            this.item = item
        }

        fun refresh() {
            // The binding is fetched only to stop when the view is gone.
            quizFragment.bindingOrNull() ?: return
            quizFragment.container.updateQuizTypeLayout()
            item?.let { quizFragment.container.setFavoriteIcon(it) }
        }

        fun reset() {
            val binding = quizFragment.bindingOrNull() ?: return
            binding.fieldQuiz.layoutChoices.removeAllViews()
            binding.fieldQuiz.textQuestion.text = ""
            answer = null
        }
    }

    /** The controls under the quiz: hidden until the question is answered. */
    inner class ControlBlock {
        fun refresh() {
            val binding = quizFragment.bindingOrNull() ?: return
            // These stay hidden until ResultBlock3.showResult makes the result root visible again.
            binding.fieldQuiz.fieldResult.root.visibility = View.GONE
            binding.fieldQuiz.navigatorRight.root.visibility = View.GONE
        }
    }

    /**
     * Every child is re-evaluated on each call, so setting answerVisible to false clears any
     * earlier highlight.
     */
    private fun markAnswer() {
        val binding = quizFragment.bindingOrNull() ?: return
        val layout = binding.fieldQuiz.layoutChoices
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            child.isSelected = answerVisible && child.tag == answer
        }
    }
}
