/*
 * Shows a non-cancelable dialog whose two buttons become Cancel or Confirm answers on the
 * activity-scoped CrosswordGameContinueViewModel. Whatever collects that model's events decides
 * what happens next, and the dialog does not dismiss itself.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R

/** Time is over: continue the round after an ad (Confirm), or end it (Cancel). */
class CrosswordGameContinueDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        // Scoped to the activity, not the fragment, so the screen that collects the answers gets
        // this same instance.
        val viewModel = ViewModelProvider(requireActivity())[CrosswordGameContinueViewModel::class.java]
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_crossword_game_continue_dialog, container, false).root
        root.findViewById<View>(R.id.continue_cancel)!!.setOnClickListener { viewModel.answer(CrosswordGameContinueViewModel.Event.Cancel) }
        root.findViewById<View>(R.id.continue_confirm)!!.setOnClickListener { viewModel.answer(CrosswordGameContinueViewModel.Event.Confirm) }
        return root
    }
}
