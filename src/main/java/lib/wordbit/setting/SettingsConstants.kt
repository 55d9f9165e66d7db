/*
 * Holds constants only: MODE_QUIZ is the preference key, and the others are the values stored
 * under it.
 */
package lib.wordbit.setting

/** Preference keys and values of the settings screens. */
object SettingsConstants {
    /** How word quizzes are asked: multiple choice, fill in the blank, or either at random. */
    const val MODE_QUIZ = "MODE_QUIZ"
    /**
     * These three are the values compared against what is stored under MODE_QUIZ.
     */
    const val MODE_QUIZ_MULTIPLE = "MODE_QUIZ_MULTIPLE"
    const val MODE_QUIZ_BLANK = "MODE_QUIZ_BLANK"
    const val MODE_QUIZ_RANDOM = "MODE_QUIZ_RANDOM"
}
