/*
 * Tests the matching game opened as from a notification with a list of item ids, and also the quiz
 * screen's picker when history is empty. wordOf and meaningOf find a row's button by its text
 * rather than its position, so they work whatever order the rows are in. A right pair hides both
 * buttons, a wrong pair counts a miss, and clearing every pair finishes the game.
 */
package lib.wordbit.delivery.matching

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ItemMatchingGameBinding
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MatchingGameActivityTest {

    private fun start(vararg ids: Int): MatchingGameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchingGameActivity::class.java)
            .putExtra("from_noti", true)
            .putExtra("data", ids.joinToString(",", "[", "]"))
        return Robolectric.buildActivity(MatchingGameActivity::class.java, intent).setup().get()
    }

    private fun wordOf(game: MatchingGameActivity, id: Int): View =
        game.inflateviewList.first { it.textMatchContent.text == WordBitItemManger.findItem(id)!!.content }.btnMatchContent

    private fun meaningOf(game: MatchingGameActivity, id: Int): View =
        game.inflateviewList.first { it.textMatchMean.text == TagsHandler.plainTags(UiUtil.getMeaning(WordBitItemManger.findItem(id)!!)) }.btnMatchMean

    @Test
    fun matchingEveryPairClearsTheBoardEndsTheGameAndTheMainScreenShowsItsMatchButton() {
        // Overlays and the notification permission are set before MainActivity starts. The looper
        // is idled so its setup finishes before the game opens.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val game = start(1001, 1011, 2001)
        assertEquals(3, game.inflateviewList.size)
        listOf(1001, 1011, 2001).forEach { id ->
            val word = wordOf(game, id)
            val meaning = meaningOf(game, id)
            word.performClick()
            meaning.performClick()
            assertEquals(View.INVISIBLE, word.visibility)
            assertEquals(View.INVISIBLE, meaning.visibility)
        }

        assertTrue(game.isFinishing)
        // The default is true, so this passes only if delivery_done is present and false.
        assertFalse(shadowOf(game).resultIntent.getBooleanExtra("delivery_done", true))
        // After the game ends, MainActivity, which is still alive, must show its match_field.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.match_field)!!.visibility)
    }

    @Test
    fun aWrongPairCountsAMissAndLeavesBoth() {
        val game = start(1001, 1011, 2001)

        wordOf(game, 1001).performClick()
        meaningOf(game, 1011).performClick()

        assertEquals(View.VISIBLE, wordOf(game, 1001).visibility)
        assertEquals(View.VISIBLE, meaningOf(game, 1011).visibility)
        // Pairing the word of 1001 with the meaning of 1011 hides nothing. missCount becomes 1,
        // and the miss text is formatted with that 1.
        assertEquals(1, game.missCount)
        assertEquals(game.getString(R.string.txt_matching_miss_count, 1), game.binding.txtMissCount.text.toString())
        assertFalse(game.isFinishing)
    }

    @Test
    fun theQuizPickerWithAnEmptyHistoryShowsItsMessageAndOpensNoGame() {
        SettingDataManager.setStudyMode("quiz")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val quiz = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as QuizFragment
        // This runs after the quiz is on screen; clearing earlier would be undone by the item the
        // quiz records.
        DataManager.clearData() // the quiz records the item it shows

        quiz.requireView().findViewById<View>(R.id.btn_match_game)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = quiz.childFragmentManager.findFragmentByTag("MatchPicker") as DialogMatchPicker
        picker.requireView().findViewById<View>(R.id.btn_review_match)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(main.getString(R.string.matching_game_history_empty_msg), ShadowToast.getTextOfLatestToast())
        // generateSequence stops at the first null, so this drains every intent started so far and
        // checks that none opens the game.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == MatchingGameActivity::class.java.name })
    }
}
