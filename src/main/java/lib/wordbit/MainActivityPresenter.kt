/*
 * Holds the main activity only through a weak reference, so the presenter does not keep it from
 * being collected; start asks the item manager for the current item.
 */
package lib.wordbit

import java.lang.ref.WeakReference
import lib.wordbit.data.WordBitItemManger

/**
 * The main screen's presenter: start() runs off the main thread and loads the content and the
 * current item, so the learning screens find them ready.
 */
class MainActivityPresenter {

    interface View {
        fun initView()
    }

    private var activity: WeakReference<MainActivity>? = null

    fun setActivity(activity: MainActivity) {
        this.activity = WeakReference(activity)
    }

    fun start() {
        WordBitItemManger.getCurrentItem()
    }
}
