/*
 * Checks that the learn screen's match button opens the MatchPicker dialog, and that its two
 * buttons start the preview or the review matching game. Study mode, one category, a current item
 * and three studied items are set before MainActivity starts.
 */
package lib.wordbit.delivery.matching

import android.os.Looper
import android.view.View
import java.time.Duration
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.delivery.preview.PreviewMatchingActivity
import lib.wordbit.learning.LearnFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchPickerTest {

    /**
     * The 400 ms default runs 20 rounds. Each round sleeps 5 ms of real time, so background work
     * can progress, and moves the looper clock 20 ms.
     */
    private fun settle(ms: Long = 400) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    @Test
    fun thePickerOpensPreviewOrReviewMatching() {
        SettingDataManager.setStudyMode("study")
        DataManager.setSelectedCategories(listOf(201))
        val current = WordBitItemManger.findItem(2001)!!
        WordBitItemManger.setCurrentItem(current)
        listOf(2001, 2002, 2003).forEach { DataManager.addHistory("test", "study", WordBitItemManger.findItem(it)!!) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val learn = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
        // pick first drains any activity left over from earlier, so the intent it returns belongs
        // to the button just clicked. The 1500 ms settle gives the picked screen time to launch.
        val pick = { button: Int ->
            while (shadowOf(activity).nextStartedActivity != null) Unit
            learn.binding.btnMatchGame.performClick(); settle()
            val picker = learn.childFragmentManager.findFragmentByTag("MatchPicker") as DialogMatchPicker
            picker.requireView().requireViewById<View>(button).performClick()
            settle(1500)
            shadowOf(activity).nextStartedActivity
        }

        val preview = pick(R.id.btn_prev_match)
        assertEquals(PreviewMatchingActivity::class.java.name, preview.component!!.className)
        // The preview must receive the current item's idx in cur_idx.
        assertEquals(current.idx, preview.getIntExtra("cur_idx", -1))

        val review = pick(R.id.btn_review_match)
        assertEquals(MatchingGameActivity::class.java.name, review.component!!.className)
    }
}
