/*
 * Shows the end-of-round dialog from the activity-scoped CrosswordGameResultViewModel. The word
 * list is filled once from quizMap, while the count, time and best lines are filled each time a
 * stored result arrives. Play again dismisses the dialog and recreates the activity, and close
 * finishes the activity.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R

/** The end of a round: the words found and the time, with the best stored score. */
class CrosswordGameResultDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_crossword_game_result_dialog, container, false).root
        root.findViewById<View>(R.id.result_again)!!.setOnClickListener {
            // Play again starts a new round by recreating the whole activity rather than by
            // resetting any state here.
            dismiss()
            requireActivity().recreate()
        }
        root.findViewById<View>(R.id.result_close)!!.setOnClickListener { requireActivity().finish() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity())[CrosswordGameResultViewModel::class.java]
        // Read once when the view is made, so words added to quizMap later are not shown. Each
        // line is a mark, the word, two spaces and the Triple's second field, e.g. a found word
        // apple with meaning fruit gives "✓ apple  fruit".
        view.findViewById<TextView>(R.id.result_words)!!.text = viewModel.quizMap.entries.joinToString("\n") { (word, data) ->
            (if (data.third) "✓ " else "✗ ") + "$word  ${data.second}"
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The null start value, which loadResultData sets again, is skipped, so the lines keep
            // their layout text until a result is stored.
            viewModel.result.filterNotNull().collect { result ->
                view.findViewById<TextView>(R.id.result_count)!!.text =
                    getString(R.string.alpha_cross_result_count, result.score.foundCount, result.score.wordCount)
                view.findViewById<TextView>(R.id.result_time)!!.text = GameUtils.formatDuration(result.score.durationMs)
                view.findViewById<TextView>(R.id.result_best)!!.text = getString(
                    R.string.alpha_cross_result_best, result.best.foundCount, result.best.wordCount,
                    GameUtils.formatDuration(result.best.durationMs)
                )
            }
        }
    }
}
