/*
 * Inflates fragment_quiz and binds its two included sub-layouts, field_quiz and
 * container_bubble_today, in property initializers, so construction itself fails when either one
 * is absent.
 */
package lib.wordbit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import lib.wordbit.R

/** The views of fragment_quiz that QuizFragment and its blocks read. */
class FragmentQuizBinding private constructor(val root: FrameLayout) {
    /**
     * View.requireViewById throws IllegalArgumentException for a missing id, not the
     * NullPointerException that the other bindings here use.
     */
    val fieldQuiz = LayoutQuizCoordinatorFrameBinding.bind(root.requireViewById(R.id.field_quiz))
    val bubbleTodayCount: BubbleTodayCountBinding =
        BubbleTodayCountBinding.bind(root.requireViewById(R.id.container_bubble_today))

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentQuizBinding {
            val view = inflater.inflate(R.layout.fragment_quiz, parent, attachToParent)
            return FragmentQuizBinding(view as FrameLayout)
        }
    }
}
