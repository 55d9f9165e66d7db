/*
 * Each show() builds a plain Dialog with a ListView of the study list's contents, scrolled to the
 * current item.
 */
package lib.wordbit.learning.contentlist

import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import lib.page.core.BaseActivity
import lib.wordbit.BaseItemController
import lib.wordbit.MainActivity
import lib.wordbit.data.WordBitItemManger

/**
 * The list of the items studied now (the selected categories or the learn level). Picking one
 * makes it current and the screen that opened the list shows it.
 */
class DialogContentList(private val activity: BaseActivity) {

    private var fragment: Fragment? = null

    fun setFragment(fragment: Fragment): DialogContentList {
        this.fragment = fragment
        // Returns this so the call can chain into show().
        return this
    }

    fun show() {
        val items = WordBitItemManger.studyList()
        val dialog = Dialog(activity)
        val list = ListView(activity)
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, items.map { it.content })
        // indexOf gives -1 when the current item is not in the list, and maxOf turns that into the
        // top. Example: a current item at index 4 scrolls the list to 4.
        list.setSelection(maxOf(0, items.indexOf(WordBitItemManger.getCurrentItem())))
        list.setOnItemClickListener { _, _, position, _ ->
            WordBitItemManger.setCurrentItem(items[position])
            // After dismissing, the fragment's activity, or else the constructor's, is asked to
            // show the item if it is a MainActivity; any other host only gets the new current
            // item.
            dialog.dismiss()
            ((fragment?.activity ?: activity) as? MainActivity)?.subscribeCategory(BaseItemController.Move.CURRENT)
        }
        dialog.setContentView(list)
        dialog.show()
    }
}
