/*
 * Both buttons go through pick, so the dialog always closes before the callback sees the chosen
 * type. A button absent from the layout is simply left unwired.
 */
package lib.wordbit.delivery.matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lib.wordbit.R

/**
 * Asks which matching game to play: the preview match or the review match of studied items. The
 * pick is handed to the dismiss callback after the dialog closes.
 */
class DialogMatchPicker : DialogFragment() {

    enum class TYPE { TYPE_PREV_MATCH, TYPE_REVIEW_MATCH }

    private var onDismissIndex: ((TYPE) -> Unit)? = null

    fun setOnDismissIndex(callback: (TYPE) -> Unit) {
        onDismissIndex = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_match_game_picker, container, false)
        view.findViewById<View>(R.id.btn_prev_match)?.setOnClickListener { pick(TYPE.TYPE_PREV_MATCH) }
        view.findViewById<View>(R.id.btn_review_match)?.setOnClickListener { pick(TYPE.TYPE_REVIEW_MATCH) }
        return view
    }

    private fun pick(type: TYPE) {
        // dismissAllowingStateLoss closes the dialog even after the host's state is saved. With no
        // callback set, the tap only closes it.
        dismissAllowingStateLoss()
        onDismissIndex?.invoke(type)
    }
}
