/*
 * Word card over fragment_learn_word; all of its drawing comes from WordCardFragment and
 * ItemCardFragment.
 */
package lib.wordbit.learning.inner

import lib.wordbit.R
import lib.wordbit.data.data3.Item3

/** The word card: word, reading, meaning and its examples. */
class WordFragment : WordCardFragment(R.layout.fragment_learn_word) {
    companion object {
        fun newInstance(item: Item3?): WordFragment = WordFragment().withItem(item)
    }
}
