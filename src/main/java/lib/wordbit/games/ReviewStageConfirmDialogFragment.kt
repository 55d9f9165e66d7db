/*
 * Two buttons from the layout decide the dialog: confirm dismisses it and then asks the hosting
 * AlphaCrossInfinityActivity to start the next stage, while cancel only dismisses it.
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

/** Skip the review stage? Confirm goes on with the next stage of the infinity mode. */
class ReviewStageConfirmDialogFragment : BaseCoreDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_review_stage_confirm_dialog, container, false).root
        // The !! throws a NullPointerException at once if the layout has no view with this id.
        root.findViewById<View>(R.id.review_skip_confirm)!!.setOnClickListener {
            // Dismissing comes first, and with the safe cast any other host gets only the dismiss.
            dismiss()
            (activity as? AlphaCrossInfinityActivity)?.startNextStage()
        }
        root.findViewById<View>(R.id.review_skip_cancel)!!.setOnClickListener { dismiss() }
        return root
    }
}
