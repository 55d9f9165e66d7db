/*
 * Turns an item's infoboxes into plain text rows in a container, in the item's own order, then
 * sizes every row from the stored infobox setting.
 */
package lib.wordbit

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.data.data3.Item3
import lib.wordbit.learning.InfoBoxModel

/**
 * The infobox of the Hanja card: one row per infobox of the item (its type and values). Rebuilt
 * on each bind, like PatternInfobox.
 */
class HanjaInfobox(val container: LinearLayout) {

    fun bind(item: Item3) {
        // Rows are cleared first, so an item with no data or no infoboxes leaves the container
        // empty.
        container.removeAllViews()
        val infoboxes = item.data?.infoboxes ?: return
        for (infobox in infoboxes) {
            val row = TextView(container.context)
            // A row reads type, colon, then the values comma-joined: type "a" with values x and y
            // gives "a: x, y".
            row.text = infobox.type + ": " + infobox.values.joinToString(", ")
            row.setTextColor(ThemeManager.getSubTextColor())
            container.addView(row)
        }
        updateTextSize()
    }

    /** Applies the stored infobox text size to every row. */
    fun updateTextSize() {
        val model = InfoBoxModel()
        // The stored size is read again on each call, so a changed setting applies at the next
        // bind; it is used in dp.
        model.load()
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.examInfoTextSize.toFloat())
        }
    }
}
