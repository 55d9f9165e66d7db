/*
 * Hanja picture card. ItemCardFragment fills the text, and bindExtras loads the picture named by
 * item.data.imageAddress.
 */
package lib.wordbit.learning.inner

import android.view.View
import lib.wordbit.R
import lib.wordbit.data.data3.Item3

/** The Hanja picture card (uiType UI_TYPE_HANJA_IMAGE): the character, its meaning and its picture. */
class HanjaImageFragment : ItemCardFragment(R.layout.fragment_learn_hanja_image) {

    override fun bindExtras(root: View, item: Item3) {
        // With no data or no address, the image view is hidden.
        loadCardImage(root.requireViewById(R.id.image_card), item.data?.imageAddress)
    }

    companion object {
        fun newInstance(item: Item3?): HanjaImageFragment = HanjaImageFragment().withItem(item)
    }
}
