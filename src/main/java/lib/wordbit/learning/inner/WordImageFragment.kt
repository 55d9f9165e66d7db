/*
 * Picture-word card plus the shared image loader. bindExtras takes the image of ItemDataElementary
 * data, and loadCardImage either hides the view or loads the picture with Glide.
 */
package lib.wordbit.learning.inner

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataElementary

/** The picture-word card (ELEMENTRY items): the word, its meaning and its picture. */
class WordImageFragment : ItemCardFragment(R.layout.fragment_learn_word_image) {

    override fun bindExtras(root: View, item: Item3) {
        // Any other data type gives null through the safe cast, so the image is hidden.
        loadCardImage(root.requireViewById(R.id.image_card), (item.data as? ItemDataElementary)?.image)
    }

    companion object {
        fun newInstance(item: Item3?): WordImageFragment = WordImageFragment().withItem(item)
    }
}

/** Shows the picture at address, or hides the view when the item has none. */
internal fun loadCardImage(view: ImageView, address: String?) {
    // Both null and an empty address count as no picture.
    if (address.isNullOrEmpty()) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    // Glide.with(view) ties the request to the lifecycle of the view's host; fitCenter scales the
    // whole picture to fit inside the view.
    Glide.with(view).load(address).fitCenter().into(view)
}
