/*
 * The dialog acts only by forwarding its two buttons to TutorialViewModel; whoever collects that
 * view model's events decides what happens.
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

/** How the time attack is played; Start begins the game, Close goes back to it. */
class TutorialDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog is not cancelable, so its own buttons are the only way out.
        isCancelable = false
        // Scoped to the activity, so the fragment and the activity share one TutorialViewModel and
        // its events.
        val viewModel = ViewModelProvider(requireActivity())[TutorialViewModel::class.java]
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_tutorial_dialog, container, false).root
        root.findViewById<View>(R.id.tutorial_close)!!.setOnClickListener { viewModel.close() }
        // startGame uses its default key, the time attack's tutorial flag.
        root.findViewById<View>(R.id.tutorial_start)!!.setOnClickListener { viewModel.startGame() }
        return root
    }
}
