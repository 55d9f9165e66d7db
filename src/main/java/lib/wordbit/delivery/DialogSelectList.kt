/*
 * createDialog packs the title and unit into the arguments. onCreateView reads them back and lists
 * the unit's items, and a tap records its position before dismissing. Because the listener runs
 * from onDestroyView, every way of closing reports exactly once: either the tapped position or
 * null.
 */
package lib.wordbit.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger

/**
 * Lists the items of a delivered category (unit) so the user can jump to one. On dismiss the listener
 * gets the picked position in the unit, or null when nothing was picked.
 */
class DialogSelectList : DialogFragment() {
    private var dismissListener: ((Int?) -> Unit)? = null
    private var picked: Int? = null

    fun addDismissListener(listener: (Int?) -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_select_list, container, false)
        val args = requireArguments()
        root.findViewById<TextView>(R.id.txt_select_list_title)!!.text = args.getString(ARG_NAME)
        val unit = args.getInt(ARG_UNIT)
        // Keeps WordBitItemManger.items in its order, filtered to the unit id, so a position
        // indexes into that filtered list. An item with null content shows as an empty row.
        val items = WordBitItemManger.items.filter { it.categoryId == unit }.map { it.content ?: "" }
        val list = root.findViewById<ListView>(R.id.list_select)!!
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
        list.setOnItemClickListener { _, _, position, _ ->
            picked = position
            dismiss()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Back presses and outside taps reach here too and pass null. Clearing the listener
        // afterwards stops a second call if the view is torn down again.
        dismissListener?.invoke(picked)
        dismissListener = null
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_NAME = "name"
        private const val ARG_UNIT = "unit"

        fun createDialog(category: Int, name: String, unit: Int): DialogSelectList =
            DialogSelectList().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY, category)
                    putString(ARG_NAME, name)
                    putInt(ARG_UNIT, unit)
                }
            }
    }
}
