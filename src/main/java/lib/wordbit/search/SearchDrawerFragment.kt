package lib.wordbit.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger

/**
 * The search drawer of the main screen: words whose text holds what is typed.
 */
class SearchDrawerFragment : Fragment() {

    private var input: EditText? = null
    private var result: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_drawer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        input = view.findViewById(R.id.search_input)
        result = view.findViewById(R.id.search_result)
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
        })
    }

    /** Opens the drawer on an empty search. */
    fun initSearchDrawer() {
        input?.setText("")
        input?.requestFocus()
    }

    fun hideKeyboard() {
        val view = input ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun search(query: String) {
        val text = query.trim()
        result?.text = if (text.isEmpty()) "" else WordBitItemManger.items
            .filter { it.content?.contains(text, ignoreCase = true) == true }
            .take(MAX_RESULTS)
            .joinToString("\n") { it.content }
    }

    companion object {
        private const val MAX_RESULTS = 50
    }
}
