/*
 * Builds its content in code. It makes one radio button per entry of modes in a vertical
 * RadioGroup, checks the stored mode, and a tap on any button stores that mode and closes the
 * dialog.
 */
package lib.wordbit.popup

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialog
import lib.wordbit.R
import lib.wordbit.setting.SettingsConstants

/**
 * Picks how word quizzes are asked: multiple choice, fill in the blank, or either at random. The
 * choice is stored under SettingsConstants.MODE_QUIZ and applies from the next quiz.
 */
class DialogQuizChange(activity: BaseActivity) : BaseCoreDialog(activity) {
    /**
     * The list order is the order on screen; each pair is a stored mode value and its label's
     * string resource.
     */
    private val modes = listOf(
        SettingsConstants.MODE_QUIZ_MULTIPLE to R.string.quiz_mode_multiple,
        SettingsConstants.MODE_QUIZ_BLANK to R.string.quiz_mode_blank,
        SettingsConstants.MODE_QUIZ_RANDOM to R.string.quiz_mode_random,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no stored mode, multiple choice shows as checked, though nothing is written until a
        // tap.
        val current = SharedPreferenceManager.get(SettingsConstants.MODE_QUIZ, SettingsConstants.MODE_QUIZ_MULTIPLE)
        val group = RadioGroup(context).apply { orientation = LinearLayout.VERTICAL }
        modes.forEach { (mode, label) ->
            group.addView(RadioButton(context).apply {
                // RadioGroup keeps a single button checked by id, so every button needs its own
                // id.
                id = android.view.View.generateViewId()
                setText(label)
                isChecked = mode == current
                setOnClickListener {
                    // Tapping the mode that is already checked writes it again and also closes the
                    // dialog.
                    SharedPreferenceManager.putString(SettingsConstants.MODE_QUIZ, mode)
                    dismiss()
                }
            })
        }
        setContentView(group)
    }
}
