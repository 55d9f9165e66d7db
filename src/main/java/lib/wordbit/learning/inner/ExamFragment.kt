/*
 * Shows an exam item's card. ItemCardFragment draws the shared card text, and bindExtras hands
 * exam items to one BaseExamSub that is bound to the layout_exam views.
 */
package lib.wordbit.learning.inner

import android.view.View
import lib.wordbit.BaseExamSub
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.databinding.LayoutLearningExamBinding

/** The exam card: the question with its answer, drawn by an exam sub over layout_learning_exam. */
class ExamFragment : ItemCardFragment(R.layout.fragment_learn_exam) {
    /**
     * Created on the first exam bind of a view and reused by later binds. onDestroyView drops it,
     * so the next view gets a sub bound to its own views.
     */
    private var examSub: BaseExamSub? = null

    override fun bindExtras(root: View, item: Item3) {
        if (item.data !is ItemDataExam) return
        val sub = examSub ?: object : BaseExamSub() {}.also {
            it.bindViews(LayoutLearningExamBinding.bind(root.requireViewById(R.id.layout_exam)))
            examSub = it
        }
        sub.bind(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        examSub = null
    }

    companion object {
        fun newInstance(item: Item3?): ExamFragment = ExamFragment().withItem(item)
    }
}
