/*
 * Fills a LinearLayout with the infoboxes of a pattern item. bind keeps the item, casts its data
 * to ItemDataPattern, empties the root and hands each infobox to addInfobox in list order. Only
 * the type "similar" adds a view, a new InfoboxVerticalSub attached to the root; any other type
 * adds nothing.
 */
package lib.wordbit

import android.widget.LinearLayout
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.infobox.InfoboxVerticalSub

class PatternInfobox(private val root: LinearLayout) {
    private var infoboxList: List<InfoboxData> = ArrayList()

    lateinit var mItem: Item3

    init {
        this.initViews()
    }

    fun initViews() {

    }

    fun resetViews() {

    }

    fun createVerticalSub(): InfoboxVerticalSub {
        return InfoboxVerticalSub()
    }

    fun bind(item: Item3) {
        this.mItem = item
        // If the data is not an ItemDataPattern, the cast throws before the root is cleared, so
        // the old views stay in place.
        val itemData = item.getData() as ItemDataPattern
        infoboxList = itemData.getInfoboxes()
        this.root.removeAllViews()
        resetViews()
        for (infoboxData in infoboxList) {
            this.addInfobox(infoboxData)
        }
    }

    fun addInfobox(infoboxData: InfoboxData) {
        // The type is matched as an exact string, so any other value falls through without adding
        // a view.
        when(infoboxData.getType()) {
            "similar" -> {
                this.createVerticalSub().attach(infoboxData, this.root)
            }
        }
    }
}
