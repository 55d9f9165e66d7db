package lib.wordbit._deprecate

import lib.page.core.SharedPreferenceManager

/** Whether the quiz shows the answer with the question. */
object CommonData {
    private const val KEY_SHOW_ANSWER = "show_answer"

    fun isShowAnswer(): Boolean = SharedPreferenceManager.get(KEY_SHOW_ANSWER, false)

    fun setShowAnswer(show: Boolean) = SharedPreferenceManager.putBoolean(KEY_SHOW_ANSWER, show)
}
