/*
 * Adds the examples section to word cards. bindExtras binds field_examples through WordExample and
 * shows it only for word items that have examples.
 */
package lib.wordbit.learning.inner

import android.view.View
import lib.wordbit.R
import lib.wordbit.WordExample
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.databinding.LayoutItemExamplesBinding

/**
 * A word card: word, reading, meaning and its examples (field_examples). WordFragment and
 * Word2Fragment are two of them; neither is a subclass of the other, because LearnFragment picks
 * the card by class.
 */
open class WordCardFragment(layoutId: Int) : ItemCardFragment(layoutId) {

    override fun bindExtras(root: View, item: Item3) {
        val field = root.requireViewById<View>(R.id.field_examples)
        // A fresh binding and WordExample are made on every bind, over the same field view.
        val examples = WordExample(LayoutItemExamplesBinding.bind(field))
        if (item.data is ItemDataWord && examples.hasContent(item)) {
            field.visibility = View.VISIBLE
            examples.bind(item)
            examples.setHeaderVisible(true)
        } else {
            // Hidden for non-word data or when hasContent is false, so examples from an earlier
            // item are never left visible.
            field.visibility = View.GONE
        }
    }
}
