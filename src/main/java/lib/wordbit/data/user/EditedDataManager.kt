/*
 * Reads and changes the user's edited lists through UserDBHelper. It keeps at most one status
 * level per item, while the favourite and wrong lists stay independent of the status.
 */
package lib.wordbit.data.user

import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3

/** The user's edited lists, kept in UserDBHelper's edited table. */
object EditedDataManager {
    private val statusLevels = listOf(1, 2, 3)

    /**
     * Level 4 expands to levels 1 and 2, so counts and lookups on it cover both; any other level
     * stands alone.
     */
    private fun levelsOf(level: Int): IntArray = if (level == 4) intArrayOf(1, 2) else intArrayOf(level)

    /** Adds the item to the list of [level]; a status level replaces the item's other status. */
    fun add(level: Int, item: Item3) {
        val db = UserDBHelper.getInstance()
        // Clearing all three statuses first keeps one at a time: an item at 1 that is added to 3
        // ends up only at 3, while adding it to favourite 5 leaves its status alone.
        if (level in statusLevels) statusLevels.forEach { db.removeEdited(item.id, it) }
        db.addEdited(item.id, level)
    }

    fun remove(level: Int, itemId: Int) = UserDBHelper.getInstance().removeEdited(itemId, level)

    fun isContained(level: Int, itemId: Int): Boolean =
        itemId in UserDBHelper.getInstance().editedItemIds(*levelsOf(level))

    /** Adds the item to the favourites or takes it out; returns whether it is a favourite now. */
    fun toggleFavorite(item: Item3): Boolean {
        val favorite = EditedItems.Level.favorite
        val add = !isContained(favorite, item.id)
        if (add) add(favorite, item) else remove(favorite, item.id)
        return add
    }

    /** The item's status level (1 to 3), or 0 without one. */
    fun getStatus(itemId: Int): Int = statusLevels.firstOrNull { isContained(it, itemId) } ?: 0

    fun getCountOfLevel(level: Int): Int = UserDBHelper.getInstance().editedItemIds(*levelsOf(level)).size

    /** How many items are in any edited list. */
    fun getEditedCount(): Int = UserDBHelper.getInstance().editedCount()

    /** The items of the chosen learn level, in the content's order. */
    fun getItems(): List<Item3> = itemsOf(DataManager.getLearnLevel().toInt())

    internal fun itemsOf(level: Int): List<Item3> {
        val ids = UserDBHelper.getInstance().editedItemIds(*levelsOf(level)).toSet()
        // Filtering the content's items keeps the content order, not the edit time; ids missing
        // from the content drop out.
        return WordBitItemManger.items.filter { it.id in ids }
    }

    fun getFavoriteCount(): Int = getCountOfLevel(EditedItems.Level.favorite)
}
