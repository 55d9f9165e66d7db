/*
 * Thin presenter that keeps its View and passes clear and reset calls to DataManager and QuizUtil.
 */
package lib.wordbit.quiz

import lib.wordbit.data.user.DataManager

class QuizFragmentPresenter {
    lateinit var view: View

    fun attachView(view: View) {
        this.view = view
    }

    fun clearData() {
        DataManager.clearData()
    }

    fun resetQuizState() {
        QuizUtil.reset()
    }

    interface View {

    }
}
