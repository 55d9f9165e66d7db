package lib.wordbit.aichat.ui

import android.view.View

class LastQuestionObserver(private val fragment: ResponseGptFragment) {
    suspend operator fun invoke(question: String) {
        // Blank or whitespace-only questions hide the label.
        fragment.binding.txtBefore.visibility =
            if (question.isNotBlank()) View.VISIBLE else View.GONE
        fragment.binding.txtBefore.text = question
    }
}
