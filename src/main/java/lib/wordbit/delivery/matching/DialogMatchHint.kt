/*
 * Rows come from the constructor's items in their order, so a tapped position indexes straight
 * back into items to find the id.
 */
package lib.wordbit.delivery.matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import lib.wordbit.R
import lib.wordbit.utils.TagsHandler

/**
 * The hint of a matching game: the game's words with their meanings. Picking one closes the dialog
 * and hands the word's id to the listener.
 */
class DialogMatchHint(private val items: ArrayList<MatchingGameData> = arrayListOf()) : DialogFragment() {
    private var dismissListener: ((Int) -> Unit)? = null

    fun addDismissListener(listener: (Int) -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_match_hint, container, false)
        val list = root.findViewById<ListView>(R.id.list_match_hint)!!
        // Each row reads the word, a dash, then the meaning, with TagsHandler.plainTags applied to
        // both.
        val rows = items.map { TagsHandler.plainTags(it.word) + " - " + TagsHandler.plainTags(it.content) }
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        list.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            dismissListener?.invoke(items[position].id)
        }
        return root
    }
}
