/*
 * Checks the Hanja card shown inside MainActivity's study card: its character writer page, the
 * setting that hides the character, the example rows and how the card is remade. startCard sets
 * study mode, the selected category and item 2001 before building MainActivity. It then idles the
 * looper so the study fragment and its inner card are in place.
 */
package lib.wordbit.learning

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.learning.inner.HanjaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HanjaCardTest {

    @Test
    fun theCardShowsItsCharacterAndTheHideSettingHidesItUntilRevealed() {
        val card = startCard().second
        val field = card.binding.hanja1Field

        // The writer page is loaded and told to draw the item's character.
        assertEquals(View.VISIBLE, field.visibility)
        assertEquals(card.WRITER_URL, shadowOf(field).lastLoadedUrl)
        // The page-finished callback is called by hand so the card sends its drawing script, which
        // must name the item's characters.
        shadowOf(field).webViewClient.onPageFinished(field, card.WRITER_URL)
        assertTrue(shadowOf(field).lastEvaluatedJavascript.contains("學校"))

        // The card's settings hide the character; the reveal button shows it again.
        card.binding.hanja1Setting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings open as a child dialog of the card. Unchecking show-hanja hides the field
        // and brings up the reveal button.
        val setting = card.childFragmentManager.findFragmentByTag("HANJA_SETTING") as HanjaSetting
        setting.requireView().requireViewById<CheckBox>(R.id.check_show_hanja).performClick()
        assertEquals(View.GONE, field.visibility)
        assertEquals(View.VISIBLE, card.binding.hanja1ShowBtn.visibility)
        card.binding.hanja1ShowBtn.performClick()
        assertEquals(View.VISIBLE, field.visibility)
    }

    /** The Hanja card of MainActivity's study card, at item 2001. */
    private fun startCard(): Pair<LearnFragment, HanjaFragment> {
        SettingDataManager.setStudyMode("study")
        DataManager.setSelectedCategories(listOf(201))
        WordBitItemManger.setCurrentItem(WordBitItemManger.findItem(2001)!!)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val learn = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
        // The Hanja card is the child fragment held in the study fragment's own container.
        return learn to learn.childFragmentManager.findFragmentById(learn.binding.fragmentContainer.id) as HanjaFragment
    }

    @Test
    fun anExampleRowWithOnlyItsWordKeepsTheNextRowInItsSlot() {
        @Suppress("UNCHECKED_CAST")
        val examples = (WordBitItemManger.findItem(2001)!!.getData() as ItemDataWord).getExamples() as MutableList<List<String>>
        // Puts a row holding only its word in front of item 2001's examples. The row that was
        // first must still show in the second slot, with its meaning visible.
        examples.add(0, listOf("學"))
        try {
            val second = startCard().second.binding.fieldExamples.itemExample2
            assertEquals("학교", second.textMean.text.toString())
            assertEquals(View.VISIBLE, second.textMean.visibility)

            second.layoutItem.performClick()
            // Tapping the row speaks its example sentence; the spoken text is read back from the
            // log.
            assertEquals("TTS ::  學校에 간다.", ShadowLog.getLogsForTag("jdoe").lastOrNull()?.msg)
        } finally {
            // Removed in finally, so item 2001's example list is left as it was even when an
            // assertion fails.
            examples.removeAt(0)
        }
    }

    @Test
    fun theCardIsDrawnAgainWhenItsViewIsMadeAgain() {
        val (learn, card) = startCard()
        // Detaching and attaching the card destroys and remakes its view, so the new field must be
        // attached and load the writer page again.
        learn.childFragmentManager.beginTransaction().detach(card).commitNow()
        learn.childFragmentManager.beginTransaction().attach(card).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val field = card.binding.hanja1Field
        assertTrue(field.isAttachedToWindow)
        assertEquals(card.WRITER_URL, shadowOf(field).lastLoadedUrl)
    }
}
