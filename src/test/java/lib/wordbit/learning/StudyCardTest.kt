/*
 * Drives MainActivity's study card: moving between items of different kinds, the favourite button,
 * the category dialog, the content list and remaking the card's views. start and settle put the
 * app in study mode on the chosen categories and item, then run the looper forward so the card has
 * loaded. Each test reads the item back from mItem and the kind of card from the fragment in the
 * card container.
 */
package lib.wordbit.learning

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.category.DialogCategory
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.learning.inner.HanjaFragment
import lib.wordbit.learning.inner.SentenceFragment
import lib.wordbit.learning.inner.WordImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudyCardTest {

    /**
     * Each round sleeps 5 ms for other threads and moves the looper clock 20 ms, so the default
     * 400 ms gives 20 rounds.
     */
    private fun settle(ms: Long = 400) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** The study card of MainActivity on the selected [categories], at item [current]. */
    private fun start(categories: List<Int>, current: Int): LearnFragment {
        SettingDataManager.setStudyMode("study")
        DataManager.setSelectedCategories(categories)
        WordBitItemManger.setCurrentItem(WordBitItemManger.findItem(current)!!)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
    }

    /** Opens the study card's category dialog and lays out its category rows. */
    private fun LearnFragment.openCategoryDialog(): Pair<DialogCategory, RecyclerView> {
        binding.textCategory.performClick(); settle()
        val dialog = childFragmentManager.findFragmentByTag("CategoryDialog") as DialogCategory
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.list_category)
        // The list is measured 1080 wide and up to 10000 tall, then laid out. A RecyclerView makes
        // view holders only for laid-out rows, and findViewHolderForAdapterPosition returns null
        // for the rest.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return dialog to list
    }

    /**
     * The card now shown is whichever fragment sits in the study card's container.
     */
    private fun LearnFragment.card() = childFragmentManager.findFragmentById(binding.fragmentContainer.id)

    @Test
    fun nextAndPreviousGoThroughItemsOfSeveralTypes() {
        val learn = start(listOf(201, 301), 2004)
        assertTrue(learn.card() is HanjaFragment)
        val nav = learn.binding.learnNavigator
        val prev = nav.getChildAt(0)
        val next = nav.getChildAt(2)

        // The card fragment changes with each item's kind, also when next leaves category 201 for
        // 301 and when previous comes back.
        next.performClick(); settle()
        assertEquals(2005, learn.mItem!!.id)
        assertTrue(learn.card() is WordImageFragment)
        next.performClick(); settle()
        assertEquals(3001, learn.mItem!!.id)
        assertTrue(learn.card() is SentenceFragment)
        prev.performClick(); settle()
        assertEquals(2005, learn.mItem!!.id)
        assertTrue(learn.card() is WordImageFragment)
    }

    @Test
    fun theFavouriteButtonTogglesTheItemInTheFavourites() {
        val learn = start(listOf(201), 2001)
        // A tap both selects the button and files the item under favourites. After 1500 ms of
        // looper time, a second tap undoes both.
        learn.binding.buttonFavorite.performClick(); settle()
        assertTrue(learn.binding.buttonFavorite.isSelected)
        assertTrue(EditedDataManager.isContained(EditedItems.Level.favorite, 2001))

        settle(1500)
        learn.binding.buttonFavorite.performClick(); settle()
        assertFalse(learn.binding.buttonFavorite.isSelected)
        assertFalse(EditedDataManager.isContained(EditedItems.Level.favorite, 2001))
    }

    @Test
    fun choosingACategoryInTheDialogChangesTheCard() {
        // The permission sheet that comes before the first category choice was already seen.
        SharedPreferenceManager.putBoolean("ONETIME_CATEGORY_GUIDE_REQ", true)
        val learn = start(listOf(201), 2001)
        val (dialog, list) = learn.openCategoryDialog()
        // Rows follow the content's categories: 201 is the third, 301 the fourth.
        list.findViewHolderForAdapterPosition(2)!!.itemView.requireViewById<View>(R.id.layout_item).performClick()
        list.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<View>(R.id.layout_item).performClick()
        // Tapping row 2 clears 201 and row 3 chooses 301, so OK leaves only 301 selected. The card
        // then moves to item 3001, with its sentence card and its category's name.
        dialog.requireView().requireViewById<View>(R.id.button_ok).performClick()
        settle()

        assertEquals(listOf(301), WordBitItemManger.getSelectedCategories().map { it.id })
        assertEquals(3001, learn.mItem!!.id)
        assertTrue(learn.card() is SentenceFragment)
        assertEquals(WordBitItemManger.findItem(3001)!!.category.name, learn.binding.textCategory.text.toString())
    }

    @Test
    fun theContentListJumpsToTheItemPicked() {
        val learn = start(listOf(201), 2001)
        learn.binding.textCategoryPosition.performClick(); settle()
        // The content list dialog's content view holds the ListView as its first child, and
        // position 3 is its fourth item.
        val content = ShadowDialog.getLatestDialog().requireViewById<ViewGroup>(android.R.id.content)
        val list = content.getChildAt(0) as ListView
        list.performItemClick(null, 3, 0)
        settle()

        assertEquals(2004, learn.mItem!!.id)
        // The position label counts from one over the category's items, so the fourth of five
        // reads 4/5.
        assertEquals("4/5", learn.binding.textCategoryPosition.text.toString())
    }

    @Test
    fun theStudyCardIsDrawnAgainWhenItsViewIsMadeAgain() {
        val learn = start(listOf(301), 3001)
        // Detaching and attaching the study fragment itself remakes its view; it must come back on
        // the same item with the same kind of card.
        learn.parentFragmentManager.beginTransaction().detach(learn).commitNow()
        learn.parentFragmentManager.beginTransaction().attach(learn).commitNow()
        settle()

        assertEquals(3001, learn.mItem!!.id)
        assertTrue(learn.card() is SentenceFragment)
    }

    @Test
    fun theDialogKeepsTheChoicesMadeWhenTheAppComesBack() {
        // Marks the one-time guide as seen, so tapping the category label opens the dialog
        // directly.
        SharedPreferenceManager.putBoolean("ONETIME_CATEGORY_GUIDE_REQ", true)
        SettingDataManager.setStudyMode("study")
        DataManager.setSelectedCategories(listOf(201))
        WordBitItemManger.setCurrentItem(WordBitItemManger.findItem(2001)!!)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val learn = main.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
        val (dialog, list) = learn.openCategoryDialog()
        // 301 is the fourth row; 201 stays chosen.
        list.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<View>(R.id.layout_item).performClick()

        // The activity goes through pause, stop, restart, start and resume while the dialog is
        // open with one row newly chosen. Pressing OK afterwards must apply both 201 and the added
        // 301.
        main.pause().stop()
        main.restart().start().resume()
        settle()
        dialog.requireView().requireViewById<View>(R.id.button_ok).performClick()
        settle()

        assertEquals(listOf(201, 301), WordBitItemManger.getSelectedCategories().map { it.id })
    }
}
