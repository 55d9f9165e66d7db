/*
 * Moves through the studied items held by WordBitItemManger and shows the one it reaches. moveItem
 * asks the manager for the current, next or previous item, clears the quiz block, then hands the
 * item to showItem, which opens the category dialog when there is none. Subclasses draw through
 * updateContent, showCategoryDialog and resetQuizBlock.
 */
package lib.wordbit

import androidx.fragment.app.Fragment
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3

/**
 * Walks the studied items (the selected categories or the learn level) for one screen. The
 * learning screen's NItemController shows an item through updateContent; the quiz's
 * ItemController through showItem.
 */
open class BaseItemController {

    enum class Move { CURRENT, NEXT, PRE }

    /**
     * Written only by setItem; in this class showItem does not store what it shows, so getItem
     * throws until someone calls setItem.
     */
    private var mItem: Item3? = null
    private var mBaseFragment: Fragment? = null

    open fun attachFragment(fragment: Fragment) {
        mBaseFragment = fragment
    }

    fun setItem(item: Item3) {
        mItem = item
    }

    /** The item shown; throws before the first item is shown. */
    fun getItem(): Item3 = mItem!!

    fun currentItem(): Item3 = getItem()

    open fun showCategoryDialog() {}

    open fun updateContent(item: Item3?) {}

    /** Shows the item; with no items to study the category dialog opens instead. */
    open fun showItem(item: Item3?) {
        if (item == null) {
            showCategoryDialog()
            return
        }
        updateContent(item)
    }

    open fun resetQuizBlock() {}

    /**
     * NEXT and PRE step the manager's position by +1 or -1 before anything is shown; CURRENT
     * leaves the position where it is.
     */
    fun moveItem(move: Move) {
        val item = when (move) {
            Move.CURRENT -> WordBitItemManger.getCurrentItem()
            Move.NEXT -> WordBitItemManger.moveItem(1)
            Move.PRE -> WordBitItemManger.moveItem(-1)
        }
        resetQuizBlock()
        showItem(item)
    }

    fun moveInCategory(move: Move) = moveItem(move)

    fun moveInLearnLevel(move: Move) = moveItem(move)

    fun next() = moveItem(Move.NEXT)

    /** Shows the current item again when it changed while the screen was away. */
    fun refresh() {
        val item = WordBitItemManger.getCurrentItem() ?: return
        // While mItem is unset its id reads as null, so any current item counts as changed and is
        // shown.
        if (item.id != mItem?.id) {
            showItem(item)
        }
    }

    fun refreshCurrentItem() = showItem(WordBitItemManger.getCurrentItem())

    /** A game ended on the item with this id: that item becomes current and is shown. */
    fun onGameEnd(id: Int) {
        val item = WordBitItemManger.findItem(id)
        if (item != null) {
            WordBitItemManger.setCurrentItem(item)
            showItem(item)
        } else {
            // An id the manager cannot find shows the current item instead and leaves the position
            // unchanged.
            moveItem(Move.CURRENT)
        }
    }

    fun updateItem(item: Item3?) {
        // A null item keeps the manager's current item and leads showItem to the category dialog.
        item?.let { WordBitItemManger.setCurrentItem(it) }
        showItem(item)
    }
}
