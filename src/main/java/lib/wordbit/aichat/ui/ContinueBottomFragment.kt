package lib.wordbit.aichat.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import lib.wordbit.R

/**
 * The follow-up question sheet. Send closes it; when it closes with a question typed and sent, the
 * dismiss listener gets the question.
 */
class ContinueBottomFragment : BottomSheetDialogFragment() {
    private var dismissListener: ((String) -> Unit)? = null
    private var question = ""

    fun setDismissListener(listener: (String) -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_continue_bottom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edit = view.requireViewById<EditText>(R.id.edit_continue_question)
        view.requireViewById<View>(R.id.btn_continue_send).setOnClickListener {
            question = edit.text.toString().trim()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (question.isNotEmpty()) dismissListener?.invoke(question)
        question = ""
    }

    companion object {
        fun newInstance() = ContinueBottomFragment()
    }
}
