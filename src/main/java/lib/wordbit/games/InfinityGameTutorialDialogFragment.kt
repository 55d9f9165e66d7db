/*
 * Shows the infinity tutorial as a non-cancelable dialog whose buttons send close or start-game
 * requests to the activity-scoped TutorialViewModel, where a collector such as
 * InfinityTutorialEventCollector acts on them.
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

/** How the infinity mode is played; its buttons go to the screen's [TutorialViewModel]. */
class InfinityGameTutorialDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val viewModel = ViewModelProvider(requireActivity())[TutorialViewModel::class.java]
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_infinity_game_tutorial, container, false).root
        root.findViewById<View>(R.id.tutorial_close)!!.setOnClickListener { viewModel.close() }
        // Start hands TutorialViewModel the infinity activity's KEY_INFINITY_TUTORIAL_DONE key;
        // the dialog itself stores nothing.
        root.findViewById<View>(R.id.tutorial_start)!!.setOnClickListener { viewModel.startGame(AlphaCrossInfinityActivity.KEY_INFINITY_TUTORIAL_DONE) }
        return root
    }
}
