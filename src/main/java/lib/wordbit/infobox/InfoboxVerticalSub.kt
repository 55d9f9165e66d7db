/*
 * Each call builds a new vertical box with one TextView per value and adds it after root's other
 * children; nothing is replaced.
 */
package lib.wordbit.infobox

import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.InfoboxData

/** A vertical infobox: one line per value; a value naming an item shows that item's content. */
class InfoboxVerticalSub {

    fun attach(infoboxData: InfoboxData, root: LinearLayout) {
        val box = LinearLayout(root.context)
        box.orientation = LinearLayout.VERTICAL
        for (value in infoboxData.values) {
            val line = TextView(root.context)
            // When findItem finds no item, the value's own text is shown.
            line.text = WordBitItemManger.findItem(value)?.content ?: value.toString()
            // The colour is read once, when the line is built.
            line.setTextColor(ThemeManager.getSubTextColor())
            box.addView(line)
        }
        root.addView(box)
    }
}
