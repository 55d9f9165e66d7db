/*
 * Shows the non-cancelable pause dialog and forwards each button press to a listener that the host
 * sets. A click goes into a fragment-scoped CrosswordGamePauseViewModel, and onViewCreated
 * collects its events and hands them to the listener. Presses therefore do nothing unless the
 * listener is set, and the dialog never dismisses itself.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R

/** The game paused: go on, go home, see the tutorial or the scores, or start a new round. */
class CrosswordGamePauseDialogFragment : BaseCoreDialogFragment() {

    /**
     * Null until setOnButtonClickedListener is called; events that arrive while it is null are
     * dropped.
     */
    private var onButtonClicked: ((CrosswordGamePauseViewModel.Event) -> Unit)? = null

    fun setOnButtonClickedListener(listener: (CrosswordGamePauseViewModel.Event) -> Unit) {
        onButtonClicked = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        // Scoped to this fragment, so onViewCreated gets the same instance and the activity's
        // pause model is not touched.
        val viewModel = ViewModelProvider(this)[CrosswordGamePauseViewModel::class.java]
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_crossword_game_pause_dialog, container, false).root
        // The restart button always sends Restart(false), so a restart chosen here shows no reset
        // message.
        mapOf(
            R.id.pause_close to CrosswordGamePauseViewModel.Event.Close,
            R.id.pause_home to CrosswordGamePauseViewModel.Event.GoToHome,
            R.id.pause_tutorial to CrosswordGamePauseViewModel.Event.ReplayTutorial,
            R.id.pause_leader_board to CrosswordGamePauseViewModel.Event.ShowLeaderBoard,
            R.id.pause_restart to CrosswordGamePauseViewModel.Event.Restart(false),
        ).forEach { (id, event) -> root.findViewById<View>(id)!!.setOnClickListener { viewModel.click(event) } }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[CrosswordGamePauseViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect { onButtonClicked?.invoke(it) } }
    }
}
