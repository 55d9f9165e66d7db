package lib.wordbit.learning.inner

import android.view.View
import lib.wordbit.R
import lib.wordbit.WordExample
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.databinding.LayoutItemExamplesBinding

/** The word card: word, reading, meaning and its examples. */
open class WordFragment(layoutId: Int) : ItemCardFragment(layoutId) {
    constructor() : this(R.layout.fragment_learn_word)

    override fun bindExtras(root: View, item: Item3) {
        val field = root.requireViewById<View>(R.id.field_examples)
        val examples = WordExample(LayoutItemExamplesBinding.bind(field))
        if (item.data is ItemDataWord && examples.hasContent(item)) {
            field.visibility = View.VISIBLE
            examples.bind(item)
            examples.setHeaderVisible(true)
        } else {
            field.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(item: Item3?): WordFragment = WordFragment().withItem(item)
    }
}
