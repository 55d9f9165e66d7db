/*
 * Checks how WordBitItemManger moves through the items of the selected categories. moveItem(step)
 * returns the item reached by stepping forward or back, wrapping at both ends. The tests cover
 * content order, random order, a learn level limited to favourites, and the numbers in the
 * position text. Selections and settings are stored before moving, because the manager moves
 * through the items those settings allow.
 */
package lib.wordbit.data

import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordBitItemMangerTest {

    /**
     * Calls moveItem(step) the given number of times and collects the id of each item reached.
     */
    private fun ids(steps: Int, step: Int) = List(steps) { WordBitItemManger.moveItem(step)!!.id }

    @Test
    fun movingGoesThroughTheSelectedCategoriesInContentOrderBothWays() {
        DataManager.setSelectedCategories(listOf(102, 302))

        assertEquals(1011, WordBitItemManger.getCurrentItem()!!.id)
        // Categories 102 and 302 give 1011 to 1014 and then 3011 and 3012. Stepping forward from
        // 3012 wraps to 1011.
        assertEquals(listOf(1012, 1013, 1014, 3011, 3012, 1011), ids(6, 1))
        // From 1011, stepping back wraps to 3012 and then reaches 3011.
        assertEquals(listOf(3012, 3011), ids(2, -1))
    }

    @Test
    fun randomOrderVisitsEachSelectedItemOnceAndStepsBack() {
        DataManager.setSelectedCategories(listOf(101, 201))
        SettingDataManager.setStudyOrder("random")

        val visited = ids(10, 1)
        // Ten steps over the ten items of categories 101 and 201 visit each item exactly once.
        assertEquals((1001..1005).toSet() + (2001..2005).toSet(), visited.toSet())
        // One step back from the last visited item returns the one visited before it.
        assertEquals(visited[8], WordBitItemManger.moveItem(-1)!!.id)
    }

    @Test
    fun learnLevelStudyMovesAmongItsItemsOnly() {
        EditedDataManager.toggleFavorite(WordBitItemManger.findItem(3001)!!)
        EditedDataManager.toggleFavorite(WordBitItemManger.findItem(1012)!!)
        DataManager.setLearnLevel(EditedItems.Level.favorite.toString())

        // Only the two favourites are visited, in the order they were toggled, and stepping
        // forward from 1012 wraps to 3001.
        assertEquals(listOf(3001, 1012, 3001), ids(3, 1))
        assertEquals(1, DataManager.getPosition())
        assertEquals(2, EditedDataManager.getItems().size)
    }

    @Test
    fun positionTextNumbersComeFromTheContent() {
        val item = WordBitItemManger.findItem(2003)!!

        // getPositionInCategory gives a 1-based position: item 2003 is third in its category of
        // five items, so the text reads "3/5".
        val text = "%d/%d".format(WordBitItemManger.getPositionInCategory(item.categoryId, item.id), item.category.itemCount)
        assertEquals("3/5", text)
    }
}
