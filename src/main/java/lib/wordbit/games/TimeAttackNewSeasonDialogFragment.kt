/*
 * Shows the season notice as a dialog with only an OK button, which dismisses it and then tells a
 * hosting AlphaCrossActivity.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R

/** A new season of the time attack has begun; closing it goes on with the round. */
class TimeAttackNewSeasonDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_time_attack_new_season_dialog, container, false).root
        // Back presses and outside touches do not close it, so onNewSeasonDialogClosed is reached
        // only through OK.
        isCancelable = false
        root.findViewById<View>(R.id.new_season_ok)!!.setOnClickListener {
            // Any other host gets only the dismiss.
            dismiss()
            (activity as? AlphaCrossActivity)?.onNewSeasonDialogClosed()
        }
        return root
    }
}
