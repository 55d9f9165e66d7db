/*
 * Shows the infinity mode's non-cancelable pause dialog and posts each button's event to the
 * activity-scoped CrosswordGamePauseViewModel. Unlike the crossword pause it holds no listener;
 * the screen's collector, such as InfinityPauseEventCollector, acts on the events and dismisses
 * the dialog.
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

/**
 * The pause of the infinity mode and its review stage; its buttons go to the screen's
 * [CrosswordGamePauseViewModel], which the screen collects.
 */
class InfinityGamePauseDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        // Activity scope shares this instance with the screen that collects its events.
        val viewModel = ViewModelProvider(requireActivity())[CrosswordGamePauseViewModel::class.java]
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_infinity_game_pause_dialog, container, false).root
        // Restart always carries false here, so a restart from this pause shows no reset message.
        mapOf(
            R.id.pause_close to CrosswordGamePauseViewModel.Event.Close,
            R.id.pause_home to CrosswordGamePauseViewModel.Event.GoToHome,
            R.id.pause_tutorial to CrosswordGamePauseViewModel.Event.ReplayTutorial,
            R.id.pause_leader_board to CrosswordGamePauseViewModel.Event.ShowLeaderBoard,
            R.id.pause_restart to CrosswordGamePauseViewModel.Event.Restart(false),
        ).forEach { (id, event) -> root.findViewById<View>(id)!!.setOnClickListener { viewModel.click(event) } }
        return root
    }
}
