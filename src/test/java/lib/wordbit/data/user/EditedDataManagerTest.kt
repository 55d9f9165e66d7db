/*
 * Exercises EditedDataManager's per-item levels: favourite toggled on and off, counts per level,
 * and how favourite sits beside a single status level. The database helper is closed mid-test, and
 * the counts must still hold afterwards.
 */
package lib.wordbit.data.user

import lib.wordbit.data.WordBitItemManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditedDataManagerTest {
    private val favorite = EditedItems.Level.favorite

    @Test
    fun favouriteToggleAddsAndRemovesAndSurvivesReopening() {
        val item = WordBitItemManger.findItem(1001)!!

        // toggleFavorite returns true when it adds the item, and false (see below) when it removes
        // it.
        assertTrue(EditedDataManager.toggleFavorite(item))
        EditedDataManager.toggleFavorite(WordBitItemManger.findItem(2001)!!)
        // After this close, the following calls must still see both favourites.
        UserDBHelper.getInstance().close()
        assertEquals(2, EditedDataManager.getCountOfLevel(favorite))
        assertTrue(EditedDataManager.isContained(favorite, item.id))

        assertFalse(EditedDataManager.toggleFavorite(item))
        assertEquals(1, EditedDataManager.getCountOfLevel(favorite))
    }

    @Test
    fun anItemHasOneStatusLevelBesideItsFavourite() {
        val item = WordBitItemManger.findItem(1002)!!
        EditedDataManager.add(1, item)
        EditedDataManager.add(favorite, item)
        // Level 3 replaces level 1 rather than adding to it. Favourite is kept apart from the
        // status, so the level-1 count is 0 and getEditedCount is 1.
        EditedDataManager.add(3, item)

        assertEquals(3, EditedDataManager.getStatus(item.id))
        assertEquals(0, EditedDataManager.getCountOfLevel(1))
        assertEquals(1, EditedDataManager.getEditedCount())
    }
}
