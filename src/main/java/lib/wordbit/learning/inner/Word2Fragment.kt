/*
 * Second word card: the same examples binding as WordCardFragment, over fragment_learn_word2,
 * created through withItem in newInstance.
 */
package lib.wordbit.learning.inner

import lib.wordbit.R
import lib.wordbit.data.data3.Item3

/** The second word card of the Hanja app (uiType UI_TYPE_WORD2): a word card in its own layout. */
class Word2Fragment : WordCardFragment(R.layout.fragment_learn_word2) {
    companion object {
        fun newInstance(item: Item3?): Word2Fragment = Word2Fragment().withItem(item)
    }
}
