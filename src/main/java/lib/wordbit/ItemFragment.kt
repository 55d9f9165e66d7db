/*
 * Holds the item last given to updateContent and owns a learning-screen controller attached to
 * this fragment when the fragment is built.
 */
package lib.wordbit

import androidx.fragment.app.Fragment
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.learning.NItemController

/**
 * A screen that shows one studied item at a time, moved by its item controller.
 */
open class ItemFragment : Fragment() {

    var mItem: Item3? = null

    val mItemController: BaseItemController = NItemController().also { it.attachFragment(this) }

    open fun updateContent(item: Item3?) {
        mItem = item
    }

    /** Makes the item after the shown one current, so the next start shows it. */
    fun saveNextItem() {
        // The item the manager returns is dropped; only its position moves.
        WordBitItemManger.moveItem(1)
    }
}
