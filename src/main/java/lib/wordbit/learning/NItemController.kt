/*
 * Turns a newly selected Item3 into screen updates. It stores the item, records it as current in
 * WordBitItemManger, and appends it to the "main" history unless it repeats the last history
 * entry. It then refreshes the MainActivity action bar and the fragment's content. attachFragment
 * must run before any other method because it sets the lateinit mFragment. updateContentNoHistory
 * does the same store-and-refresh but skips the current-item manager and history; both update
 * methods ignore a null item.
 */
package lib.wordbit.learning

import androidx.fragment.app.Fragment

import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.ItemFragment
import lib.wordbit.MainActivity
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager

class NItemController : BaseItemController() {
    private lateinit var mFragment: ItemFragment

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        // The cast throws ClassCastException if the fragment is not an ItemFragment.
        this.mFragment = fragment as ItemFragment
    }

    override fun showCategoryDialog() {
        // The dialog is shown only while the fragment is attached to an activity, and only if it
        // is a LearnFragment; any other ItemFragment does nothing here.
        if (mFragment.activity != null) {
            val learnFragment = if (mFragment is LearnFragment) {
                 mFragment as LearnFragment
            } else null
            learnFragment?.categoryDialogShow(true)
        }
    }

    override fun updateContent(item: Item3?) {
        CLog.v("updateContent : " + item?.id)
        item?.let {
            setItem(it)

            WordBitItemManger.setCurrentItem(this.currentItem())

            val currentTab: String? = AppManager.currentTab
            try {
                // If the last history id equals the new item's id, for example when the same word
                // is selected twice, no entry is added, so history holds no back-to-back
                // duplicates.
                val sid = DataManager.lastHistoryItemId()
                if (sid != null) {
                    val curId = currentItem().id
                    if (sid == curId) {
                        CLog.w("동일항목 들어옴 History 제외")
                    } else {
                        // currentTab!! throws when AppManager.currentTab is null; the catch below
                        // prints the stack trace and skips the history entry, but the screen still
                        // refreshes.
                        DataManager.addHistory("main", currentTab!!, it)
                    }
                } else {
                    DataManager.addHistory("main", currentTab!!, it)
                }
            } catch (e: Exception) {
                // Occur NullPointerException
                e.printStackTrace()
            }
            // When the fragment is detached, the action bar and content refresh are skipped,
            // although the item is already stored.
            if (mFragment.activity != null) {
                (mFragment.activity as? MainActivity)?.mActionBar?.refresh()
                mFragment.updateContent(this.currentItem())
            }
        }
    }

    fun updateContentNoHistory(item: Item3?) {
        CLog.v("updateContent : " + item?.id)
        item?.let {
            setItem(it)
            val currentTab: String? = AppManager.currentTab
            if (mFragment.activity != null) {
                (mFragment.activity as? MainActivity)?.mActionBar?.refresh()
                mFragment.updateContent(this.currentItem())
            }
        }
    }
}
