/*
 * Answers the delivery screen from WordBitItemManger's content: whether delivery is open, a
 * category as string pairs, and an item's place in its unit.
 */
package lib.wordbit.data

import java.util.Hashtable
import lib.wordbit.data.user.DataManager
import lib.wordbit.moreinfo.dao.PreferenceUtils

/** The daily delivered categories of the content. */
object DeliveryDataManager {
    /** Whether there is a daily delivery to show. */
    fun isDailyDeliveryOpen(): Boolean = !PreferenceUtils.isDeliveryDisabled() && DataManager.getDailyDeliveryList().isNotEmpty()

    /** The category with this code as the delivery screen reads it; null for an unknown code. */
    fun getCategoryItem(code: Int): Hashtable<String, String>? {
        val category = WordBitItemManger.getCategories().firstOrNull { it.id == code } ?: return null
        return Hashtable<String, String>().apply {
            put("category_code", code.toString())
            put("category_name", category.name)
            put("item_count_unit", category.itemCount.toString())
            // "1" only with two or more items; a category with one item or none gets "0".
            put("can_move", if (category.itemCount > 1) "1" else "0")
        }
    }

    /** The item's place (from 1) in its unit, a delivered category; null when either is unknown. */
    fun getUnitCurrentIndex(unitCode: Int?, itemId: Int?): Int? {
        if (unitCode == null || itemId == null) return null
        // getPositionInCategory gives 0 when the item is not in that unit, since indexOfFirst
        // returns -1; takeIf turns that into null.
        return WordBitItemManger.getPositionInCategory(unitCode, itemId).takeIf { it > 0 }
    }
}
