/*
 * Pattern card. On top of the shared card text, bindExtras fills container_pattern_infobox for
 * pattern items and empties it for any other kind of item.
 */
package lib.wordbit.learning.inner

import android.view.View
import android.widget.LinearLayout
import lib.wordbit.PatternInfobox
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataPattern

/** The pattern card: the pattern, its meaning and its infobox of similar patterns. */
class PatternFragment : ItemCardFragment(R.layout.fragment_learn_pattern) {

    override fun bindExtras(root: View, item: Item3) {
        val container = root.requireViewById<LinearLayout>(R.id.container_pattern_infobox)
        if (item.data is ItemDataPattern) {
            // A new PatternInfobox is built over the same container on every bind.
            PatternInfobox(container).bind(item)
        } else {
            // Clears rows left from an earlier pattern item when the card is refilled with another
            // kind of item.
            container.removeAllViews()
        }
    }

    companion object {
        fun newInstance(item: Item3?): PatternFragment = PatternFragment().withItem(item)
    }
}
