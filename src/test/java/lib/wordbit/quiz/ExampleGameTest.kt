/*
 * Drives ExampleGameActivity under Robolectric. The first test orders the pieces of the current
 * item's example in the right order and then in reverse, and reads the result field's colour after
 * each. The second swaps an item's examples for a JSON list whose first row has no sentence, and
 * checks the text and meaning shown for each row. Items from WordBitItemManger are changed in
 * place, so the second test puts the original data back in a finally block.
 */
package lib.wordbit.quiz

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import com.google.gson.Gson
import java.time.Duration
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExampleGameTest {

    /**
     * Interleaves real and virtual time: each step sleeps 5 ms so other threads can progress, then
     * advances the main looper by 20 ms. The default 400 gives 20 steps; any ms under 20 gives
     * none.
     */
    private fun settle(ms: Long = 400) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    @Test
    fun theGameMarksARightAndAWrongOrder() {
        // As MainActivity opens it: the examples of the current item (its sentence and its mean
        // both have two words or more, whichever of them the game asks to order).
        DataManager.setSelectedCategories(listOf(102))
        // The selected categories and the current item are stored before the activity is built,
        // because setup() reads them. !! fails if item 1011 is missing.
        WordBitItemManger.setCurrentItem(WordBitItemManger.findItem(1011)!!)
        val intent = Intent(RuntimeEnvironment.getApplication(), ExampleGameActivity::class.java)
        val activity = Robolectric.buildActivity(ExampleGameActivity::class.java, intent).setup().get()
        settle()
        // One word a piece.
        while (QuizUtil.difficulty != QuizUtil.Difficulty.HARD) activity.binding.layoutButtonDifficulty.performClick()
        settle()
        // The pieces sit two levels down: in the first child of the ordering view's first child.
        val pieces = ((activity.binding.orderingView.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup)
        // Pieces are sorted by their Int tag. Clicking them in tag order is expected to be right,
        // and in reverse order wrong.
        val buttons = (0 until pieces.childCount).map { pieces.getChildAt(it) }.sortedBy { it.tag as Int }
        // A lambda, so every call reads the colour left by the latest click. The cast fails if the
        // background is not a ColorDrawable.
        val result = { (activity.binding.fieldResult.background as ColorDrawable).color }

        buttons.forEach { it.performClick() }
        assertEquals(activity.getColor(R.color.point_color), result())

        // Clicked between the two tries so that the reversed clicks form a fresh order instead of
        // adding to the finished one.
        activity.binding.imgRemove.performClick()
        buttons.reversed().forEach { it.performClick() }
        assertEquals(activity.getColor(R.color.quiz_result_bg_wrong), result())
    }

    @Test
    fun anExampleRowWithoutItsSentenceKeepsItsOwnMeaning() {
        // The item's first example row holds only its word and meaning; the second is complete.
        val item = WordBitItemManger.findItem(1001)!!
        // The original data is kept so the finally block can link it back.
        val data = item.data
        // The first row has two entries (word, meaning); the second has three (word, meaning,
        // sentence).
        item.link(item.idx, item.category, Gson().fromJson(
            """{"examples":[["一生","한평생"],["一日","하루","一日 공부를 마쳤다."]]}""", ItemDataWord::class.java))
        try {
            // Here the item_id extra picks the item, where the first test set the current item
            // instead.
            val intent = Intent(RuntimeEnvironment.getApplication(), ExampleGameActivity::class.java).putExtra("item_id", 1001)
            val activity = Robolectric.buildActivity(ExampleGameActivity::class.java, intent).setup().get()
            settle()
            // With no sentence in the row, its first entry is shown as the example, and the
            // meaning stays the row's own second entry.
            assertEquals("一生", activity.binding.textExample.text.toString())
            assertEquals("한평생", activity.binding.textMean.text.toString())

            activity.binding.btnMyResultNext.performClick()
            settle()
            assertEquals("一日 공부를 마쳤다.", activity.binding.textExample.text.toString())
            assertEquals("하루", activity.binding.textMean.text.toString())
        } finally {
            // Runs even when an assertion fails, so later lookups of item 1001 get its real
            // examples back.
            item.link(item.idx, item.category, data)
        }
    }
}
