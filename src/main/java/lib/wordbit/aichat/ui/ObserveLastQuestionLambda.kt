package lib.wordbit.aichat.ui

import android.view.View

class ObserveLastQuestionLambda(private val fragment: ResponseGptFragment) {
    suspend operator fun invoke(q: String) {
        // Blank or whitespace-only questions hide the label.
        fragment.binding.txtBefore.visibility =
            if (q.isNotBlank()) View.VISIBLE else View.GONE
        fragment.binding.txtBefore.text = q
    }
}
