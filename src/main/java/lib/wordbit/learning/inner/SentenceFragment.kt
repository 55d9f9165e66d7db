/*
 * Sentence card: all of its content is drawn by ItemCardFragment over fragment_learn_sentence, and
 * newInstance passes the item through withItem.
 */
package lib.wordbit.learning.inner

import lib.wordbit.R
import lib.wordbit.data.data3.Item3

/** The sentence card: the sentence, its reading and its meaning. */
class SentenceFragment : ItemCardFragment(R.layout.fragment_learn_sentence) {
    companion object {
        fun newInstance(item: Item3?): SentenceFragment = SentenceFragment().withItem(item)
    }
}
