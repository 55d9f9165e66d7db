/*
 * Keeps the quiz settings in SharedPreferenceManager, storing each enum by its name and falling
 * back to NORMAL when the stored name is missing or unknown. The current quiz type is held only in
 * memory, so it starts at x1CHOICE again after a process restart and after reset(). Today's count
 * is written both to preferences and to a StateFlow that screens collect. The count is always
 * rebuilt from DataManager rather than added to the last value.
 */
package lib.wordbit.quiz

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.user.DataManager

/**
 * The quiz settings the user picks (difficulty, choice switching) and the type of the quiz on
 * screen.
 */
object QuizUtil {
    private const val KEY_DIFFICULTY = "QUIZ_DIFFICULTY"
    private const val KEY_SWITCH_MODE = "QUIZ_SWITCH_MODE"
    private const val KEY_NOW_TODAY_COUNT = "QUIZ_NOW_TODAY_COUNT"

    enum class Difficulty { EASY, NORMAL, HARD }

    enum class SwitchMode { NORMAL, SWITCH, RANDOM }

    enum class TYPE {
        x1CHOICE, x1CHOICE_SWITCH, SPELLING, ORDERING_WORD_SPELLING, ORDERING_SENTENCE,
        ORDERING_PATTERN, ORDERING_EXAM
    }

    private var quizType: TYPE = TYPE.x1CHOICE

    /**
     * A stored name that matches no constant gets null from enumValueOrNull and so reads as
     * NORMAL.
     */
    val difficulty: Difficulty
        get() = enumValueOrNull<Difficulty>(SharedPreferenceManager.get(KEY_DIFFICULTY, Difficulty.NORMAL.name))
            ?: Difficulty.NORMAL

    fun setDifficulty(difficulty: Difficulty) = SharedPreferenceManager.putString(KEY_DIFFICULTY, difficulty.name)

    fun getSwitchMode(): SwitchMode =
        enumValueOrNull<SwitchMode>(SharedPreferenceManager.get(KEY_SWITCH_MODE, SwitchMode.NORMAL.name))
            ?: SwitchMode.NORMAL

    fun setSwitchMode(mode: SwitchMode) = SharedPreferenceManager.putString(KEY_SWITCH_MODE, mode.name)

    fun getQuizType(): TYPE = quizType

    fun setQuizType(type: TYPE) {
        quizType = type
    }

    /** Back to the first quiz type, with today's quiz count taken again from the history. */
    fun reset() {
        quizType = TYPE.x1CHOICE
        updateNowTodayCount(false)
    }

    /** Stores today's learned count; with increase, one more is counted for the item just answered. */
    fun updateNowTodayCount(increase: Boolean) {
        // The count is recomputed from DataManager on every call. With 7 learned today,
        // increase=true stores 8, and a second call with DataManager unchanged stores 8 again, not
        // 9.
        val count = DataManager.getTodayLearnedCount() + if (increase) 1 else 0
        SharedPreferenceManager.putInt(KEY_NOW_TODAY_COUNT, count)
        // This is set after the preference write, so collectors see the value just stored; setting
        // an equal value does not notify them again.
        nowTodayCount.value = count
    }

    /**
     * It holds 0 until the first updateNowTodayCount or reset.
     */
    private val nowTodayCount = MutableStateFlow(0)

    val nowTodayCountFlow: StateFlow<Int> get() = nowTodayCount

    /**
     * Names are compared exactly and case-sensitively.
     */
    private inline fun <reified T : Enum<T>> enumValueOrNull(name: String): T? =
        enumValues<T>().firstOrNull { it.name == name }
}
