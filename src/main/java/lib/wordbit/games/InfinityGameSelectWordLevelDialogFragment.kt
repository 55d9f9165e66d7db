/*
 * Builds one row for each WORD_LEVELS entry, showing the level's title and word count. Choosing a
 * row dismisses the dialog and tells the host activity which level to play.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R

/** The words the infinity mode plays: the study list or the items of one learn level, with their counts. */
class InfinityGameSelectWordLevelDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must be hosted by AlphaCrossInfinityActivity, otherwise this cast throws.
        val activity = requireActivity() as AlphaCrossInfinityActivity
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_infinity_game_select_word_level_dialog, container, false).root
        val list = root.findViewById<LinearLayout>(R.id.word_level_list)
        WORD_LEVELS.forEach { (level, title) ->
            val row = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_infinity_word_level, list, true).root as TextView
            // Counted once when the dialog is built; the count does not refresh while the dialog
            // is open.
            val count = AlphaCrossInfinityActivity.wordsOfLevel(level).size
            row.text = getString(R.string.alpha_cross_word_level, getString(title), count)
            // A level with no words still shows its count of 0 but cannot be chosen.
            row.isEnabled = count > 0
            row.setOnClickListener {
                dismiss()
                activity.selectWordLevel(level)
            }
        }
        return root
    }

    companion object {
        /** Level 0 is the study list; the others are the learn levels (4: unknown and uncertain). */
        val WORD_LEVELS = listOf(
            0 to R.string.alpha_cross_word_level_study,
            4 to R.string.dialog_category_toplevel_unknown_uncertain_title,
            1 to R.string.dialog_category_toplevel_unknown_title,
            2 to R.string.dialog_category_toplevel_uncertain_title,
            3 to R.string.dialog_category_toplevel_learned_title,
        )
    }
}
