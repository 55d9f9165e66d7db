/*
 * Checks the repeat setting of the study card: repeating the last items of the selected content,
 * going round them both ways, and going on through every item once repeat is stopped.
 */
package lib.wordbit.learning

import android.os.Looper
import java.time.Duration
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RepeatStudyTest {

    /**
     * Each round sleeps 5 ms of real time and moves the looper clock 20 ms, so the default 400
     * becomes 20 rounds and 400 ms of looper time.
     */
    private fun settle(ms: Long = 400) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Picks the row [index] of the repeat setting dialog. */
    private fun pick(index: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView!!.performItemClick(null, index, 0L)
    }

    @Test
    fun withRepeatOnTheStudyGoesRoundTheLastItemsAsSet() {
        SettingDataManager.setStudyMode("study")
        DataManager.setSelectedCategories(listOf(201, 301))
        WordBitItemManger.setCurrentItem(WordBitItemManger.findItem(3002)!!)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val learn = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment

        // Repeat the last 5 items: 學校 先生 | 學生 敎室 門 一石二鳥 十中八九 | 作心三日.
        learn.binding.btnRepeat.performClick(); settle()
        // Row 0 repeats the last 5 items up to the current 3002, which are 2003, 2004, 2005, 3001
        // and 3002, and the card jumps to the first of them.
        pick(0)
        settle()
        assertEquals("5", learn.binding.btnRepeat.text.toString())
        assertEquals(2003, learn.mItem!!.id)

        val next = learn.binding.learnNavigator.getChildAt(2)
        val seen = (1..5).map { next.performClick(); settle(); learn.mItem!!.id }
        // Five taps on next go round the set and back to 2003, and previous from 2003 wraps to
        // 3002.
        assertEquals(listOf(2004, 2005, 3001, 3002, 2003), seen)
        learn.binding.learnNavigator.getChildAt(0).performClick(); settle()
        assertEquals(3002, learn.mItem!!.id)

        // Stopping the repeat goes on through every selected item again.
        learn.binding.btnRepeat.performClick(); settle()
        // Row 4 turns repeat off and clears the button's count, so next from 3002 reaches 3003.
        pick(4)
        settle()
        assertEquals("", learn.binding.btnRepeat.text.toString())
        next.performClick(); settle()
        assertEquals(3003, learn.mItem!!.id)
    }
}
