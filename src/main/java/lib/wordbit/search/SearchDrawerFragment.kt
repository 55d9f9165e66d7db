/*
 * onViewCreated finds the input and the result list and attaches a watcher, so every edit reruns
 * search. Each search clears the rows and rebuilds them from WordBitItemManger.items.
 * initSearchDrawer and hideKeyboard are called from outside and do nothing before the view exists,
 * because input is still null then.
 */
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger

/**
 * The search drawer of the main screen: a row for each item whose text, reading or meaning holds
 * what is typed; a tap on a row opens that item's popup.
 */
class SearchDrawerFragment : Fragment() {

    private var input: EditText? = null
    private var result: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_drawer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        input = view.findViewById(R.id.search_input)
        result = view.findViewById(R.id.search_result)
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This also fires for setText, so programmatic changes rerun the search too.
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
        })
    }

    /** Opens the drawer on an empty search. */
    fun initSearchDrawer() {
        // Through the watcher, this runs search("") and so empties the list.
        input?.setText("")
        input?.requestFocus()
    }

    fun hideKeyboard() {
        val view = input ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun search(query: String) {
        // Trimming makes a whitespace-only query count as empty.
        val text = query.trim()
        val rows = result ?: return
        rows.removeAllViews()
        // An empty query leaves the list empty; contains("") would otherwise match every item.
        if (text.isEmpty()) return
        // Content, word, pronunciations and meanings are checked with a case-insensitive substring
        // match, so "ap" finds "Apple". Results stop at MAX_RESULTS in item order.
        WordBitItemManger.items
            .filter { item ->
                val data = item.data
                (listOfNotNull(item.content, data?.word) + data?.pronunciations.orEmpty() + data?.meanings.orEmpty())
                    .any { it.contains(text, ignoreCase = true) }
            }
            .take(MAX_RESULTS)
            .forEach { item ->
                rows.addView(TextView(rows.context).apply {
                    // The row shows the content and the first meaning with two spaces between;
                    // without a meaning, the content stands alone.
                    this.text = listOfNotNull(item.content, item.data?.meanings?.firstOrNull()).joinToString("  ")
                    // setPadding takes pixels, so ROW_PADDING is in px.
                    setPadding(0, ROW_PADDING, 0, ROW_PADDING)
                    // The popup receives the item's id under "item_id".
                    setOnClickListener { AppManager.openContentPopup(bundleOf("item_id" to item.id)) }
                })
            }
    }

    companion object {
        private const val MAX_RESULTS = 50
        private const val ROW_PADDING = 24
    }
}
