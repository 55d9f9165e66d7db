/*
 * Drives the infinity crossword game and its review stage through Robolectric. The tests play by
 * sending touch events to the grid, then read the results from views, from the save file and from
 * the intents the activity starts. The helpers draw a word as a down on its first cell and an up
 * on its last. They then run the main looper until the screen shows the state the test waits for.
 * Saved progress is InfinityUserData JSON, written and read through UserDataManager after it is
 * pointed at infinitySaveFileName(). Several tests seed a save before building the activity, so
 * the game starts at that stage with those words.
 */
package lib.wordbit.games

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.games.saves.UserDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AlphaCrossInfinityActivityTest {

    @Before
    fun setUp() {
        // Runs before every test, so each activity built below starts with the same three category
        // ids selected; tests that need saved progress write it after this.
        DataManager.setSelectedCategories(listOf(101, 102, 201))
    }

    /**
     * Polls up to 200 times. Each round drains the main looper and returns as soon as the
     * condition holds; otherwise it sleeps 10 ms so work on other threads can post back. That
     * gives roughly two seconds of real time before the test fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("not reached")
    }

    private fun draw(grid: CrossWordGridView, from: Cell, to: Cell) {
        // Touch points are cell centres: on a view 600 pixels wide with a board of size 6, a cell
        // is 100 pixels, so cell (row 2, col 3) is touched at x 350, y 250. Only a down on the
        // start cell and an up on the end cell are sent, with no moves, so the grid has to work
        // out the line from those two points alone.
        val cell = grid.width.toFloat() / grid.board!!.size
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_UP to to).forEach { (action, c) ->
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (c.col + 0.5f) * cell, (c.row + 0.5f) * cell, 0))
        }
    }

    private fun AlphaCrossInfinityActivity.clearStage() {
        // A placement's first and last cells are its two ends, so drawing between them finds every
        // word. The wait then needs both the clear panel and a non-empty found-word list before
        // the caller reads them.
        binding.quizPageFiled.board!!.placements.values.forEach { draw(binding.quizPageFiled, it.first(), it.last()) }
        idleUntil { binding.stageClearContainer.root.visibility == View.VISIBLE && hintWordsViewModelFilled() }
    }

    private fun AlphaCrossInfinityActivity.hintWordsViewModelFilled() = binding.stageClearContainer.wordList.adapter!!.itemCount > 0

    @Test
    fun stagesClearOneAfterAnotherAndTheFifthOffersTheReviewStage() {
        val activity = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup().get()
        val board = activity.binding.quizPageFiled.board!!
        val cells = (0 until board.size).flatMap { r -> (0 until board.size).map { Cell(r, it) } }
        // Searches every ordered pair of distinct cells for one that forms a line on the board
        // with no word on it, so drawing it is a miss; the next wait checks that the miss counter
        // reached 1.
        val (a, b) = cells.flatMap { x -> cells.map { x to it } }
            .first { (x, y) -> x != y && board.line(x, y)?.let(board::wordOn) == null && board.line(x, y) != null }
        draw(activity.binding.quizPageFiled, a, b)
        idleUntil { activity._viewModel.misses.value == 1 }

        val firstWords = activity.getQuizMap().keys
        activity.clearStage()
        // The clear panel names the stage just cleared and offers the next one; the review button
        // stays hidden after stage 1.
        assertEquals("1", activity.binding.stageClearContainer.currentStage.text.toString())
        assertEquals("Stage 2", activity.binding.stageClearContainer.nextStage.text.toString())
        assertEquals(View.GONE, activity.binding.stageClearContainer.reviewStage.visibility)

        activity.binding.stageClearContainer.nextStage.performClick()
        assertEquals(View.VISIBLE, activity.binding.playGameContainer.visibility)
        // The next stage is built only from words that were not used in the first one.
        assertTrue(activity.getQuizMap().keys.none { it in firstWords })

        // Clears stages 2 to 5. The loop skips the next-stage click once the review button shows,
        // which the final assert expects after the fifth clear.
        repeat(4) {
            activity.clearStage()
            if (activity.binding.stageClearContainer.reviewStage.visibility != View.VISIBLE) {
                activity.binding.stageClearContainer.nextStage.performClick()
            }
        }
        assertEquals(View.VISIBLE, activity.binding.stageClearContainer.reviewStage.visibility)
        // Offering the review first shows a text-to-speech panel, which has to be passed before
        // the review stage button is pressed.
        idleUntil { activity.binding.reviewStageTtsContainer.root.visibility == View.VISIBLE }
        activity.binding.reviewStageTtsContainer.next.performClick()

        activity.binding.stageClearContainer.reviewStage.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // After five clears, both the intent that launches the review and the save file hold stage
        // 6.
        assertEquals(6, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("stage", 0))
        UserDataManager.setFileName(infinitySaveFileName())
        assertEquals(6, Gson().fromJson(UserDataManager.load(), InfinityUserData::class.java).stage)
    }

    @Test
    fun reviewStageReplaysTheFoundWordsAndReturnsWhenAllAreFound() {
        UserDataManager.setFileName(infinitySaveFileName())
        // The save holds stage 6 with three found item ids, and the review board must lay out
        // exactly those three words.
        UserDataManager.save(Gson().toJson(InfinityUserData(6, listOf(2001, 2002, 1011), 1_000L)))
        val intent = Intent().putExtra("stage", 6)
        val review = Robolectric.buildActivity(AlphaCrossReviewInfinityActivity::class.java, intent).setup().get()
        val grid = review.binding.quizPageFiled
        assertEquals(3, grid.board!!.placements.size)

        // The review tutorial shows on first entry. Closing it stores that it was seen, and the
        // next wait reads that back with true as the default, so an absent key cannot pass.
        idleUntil { review.supportFragmentManager.findFragmentByTag("review_infinity_tutorial_dialog") != null }
        (review.supportFragmentManager.findFragmentByTag("review_infinity_tutorial_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.tutorial_close)!!.performClick()
        idleUntil { !SharedPreferenceManager.getBoolean(AlphaCrossReviewInfinityActivity.KEY_SHOW_REVIEW_STAGE_TUTORIAL, true) }

        // Finding every word sets RESULT_OK at once, but the review stays open until its clear
        // button is pressed.
        grid.board!!.placements.values.forEach { draw(grid, it.first(), it.last()) }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(review).resultCode)
        assertTrue(!review.isFinishing)
        review.findViewById<View>(R.id.review_clear_next)!!.performClick()
        assertTrue(review.isFinishing)
    }

    @Test
    fun aRestartInTheReviewStageStartsTheProgressOver() {
        UserDataManager.setFileName(infinitySaveFileName())
        UserDataManager.save(Gson().toJson(InfinityUserData(6, listOf(2001, 2002, 1011), 1_000L)))
        // The review is launched through the infinity activity's own launcher, so that activity
        // has a pending result to receive.
        val infinity = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup()
        val intent = Intent(infinity.get(), AlphaCrossReviewInfinityActivity::class.java).putExtra("stage", 6)
        infinity.get().activityLauncher.launch(intent)
        val review = Robolectric.buildActivity(AlphaCrossReviewInfinityActivity::class.java, intent).setup()
        review.get().binding.pause.performClick()
        idleUntil { review.get().supportFragmentManager.findFragmentByTag("review_infinity_pause_dialog") != null }
        (review.get().supportFragmentManager.findFragmentByTag("review_infinity_pause_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.pause_restart)!!.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Restart asks for confirmation first; the review only finishes after the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { review.get().isFinishing }

        // The review's RESULT_CANCELED is handed back to the infinity activity, which must then be
        // at stage 1 with nothing found.
        shadowOf(infinity.get()).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, infinity.get().stage.value)
        assertTrue(infinity.get().correctList.isEmpty())
    }

    @Test
    fun onceTheReviewTutorialWasSeenTheReviewStageCanBeSkipped() {
        // With the tutorial marked as seen and a save at stage 5, clearing the stage shows the
        // review button and, after a wait, the next-stage button as well.
        SharedPreferenceManager.setBoolean(AlphaCrossReviewInfinityActivity.KEY_SHOW_REVIEW_STAGE_TUTORIAL, false)
        UserDataManager.setFileName(infinitySaveFileName())
        UserDataManager.save(Gson().toJson(InfinityUserData(5, listOf(2001), 1_000L)))
        val activity = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup().get()
        activity.clearStage()
        assertEquals(View.VISIBLE, activity.binding.stageClearContainer.reviewStage.visibility)
        idleUntil { activity.binding.stageClearContainer.nextStage.visibility == View.VISIBLE }

        activity.binding.stageClearContainer.nextStage.performClick()
        // Skipping the review goes through a confirmation dialog, then plays stage 6 directly.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("review_stage_confirm_dialog") != null }
        (activity.supportFragmentManager.findFragmentByTag("review_stage_confirm_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.review_skip_confirm)!!.performClick()
        assertEquals(View.VISIBLE, activity.binding.playGameContainer.visibility)
        assertEquals(6, activity.stage.value)
    }

    @Test
    fun aNewProgressChoosesItsWordLevelOnceThroughTheTutorialWhichShowsUntilDone() {
        // Picks three study items short enough for the grid and made only of letters, and files
        // them under level 3 so that a word level built from them exists.
        val learned = WordBitItemManger.studyList().filter { it.content.length <= AlphaCrossInfinityActivity.GRID_SIZE && it.content.all(Char::isLetter) }.take(3)
        learned.forEach { EditedDataManager.add(3, it) }
        val controller = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("infinity_word_level_dialog") != null }
        val levels = (activity.supportFragmentManager.findFragmentByTag("infinity_word_level_dialog") as DialogFragment).requireView() as ViewGroup
        // In the level dialog the child at index 3 is disabled. Picking the child at index 5 fills
        // the quiz with exactly the three filed items.
        assertTrue(!levels.getChildAt(3).isEnabled)
        levels.getChildAt(5).performClick()
        assertEquals(learned.map { it.id }.toSet(), activity.getQuizMap().values.map { it.first }.toSet())

        (activity.supportFragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag) as DialogFragment)
            .requireView().findViewById<View>(R.id.tutorial_start)!!.performClick()
        // Starting from the tutorial stores it as done. The controller then holds a new activity
        // instance, which keeps the chosen words and does not ask for a level again.
        idleUntil { SharedPreferenceManager.getBoolean(AlphaCrossInfinityActivity.KEY_INFINITY_TUTORIAL_DONE, false) }
        val started = controller.get()
        assertTrue(started !== activity)
        assertEquals(null, started.supportFragmentManager.findFragmentByTag("infinity_word_level_dialog"))
        assertEquals(learned.map { it.id }.toSet(), started.getQuizMap().values.map { it.first }.toSet())
        // A fresh activity built after the tutorial is done shows no tutorial.
        val again = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, again.supportFragmentManager.findFragmentByTag(again.tutorialDialogFragmentTag))
    }

    /**
     * Opens the pause dialog, waits for it to be added, and clicks the view with the given id. It
     * then drains the looper once so the click's effects land before the caller asserts.
     */
    private fun AlphaCrossInfinityActivity.clickInPause(id: Int) {
        binding.pause.performClick()
        idleUntil { supportFragmentManager.findFragmentByTag(pauseDialogFragmentTag) != null }
        (supportFragmentManager.findFragmentByTag(pauseDialogFragmentTag) as DialogFragment).requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pauseGoToHomeGoesToTheMainScreen() {
        val activity = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup().get()
        activity.clickInPause(R.id.pause_home)
        // Going home starts MainActivity through the application and finishes the game.
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pauseRestartAsksAndThenResetsTheSave() {
        UserDataManager.setFileName(infinitySaveFileName())
        UserDataManager.save(Gson().toJson(InfinityUserData(3, listOf(2001), 1_000L)))
        val controller = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(3, activity.stage.value)

        activity.clickInPause(R.id.pause_restart)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The save is untouched while the confirmation is open; only the positive button resets
        // it.
        assertEquals(3, Gson().fromJson(UserDataManager.load(), InfinityUserData::class.java).stage)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reset writes a fresh record at stage 1 with no words and 0. A word level choice is
        // then asked for again, read through controller.get().
        assertEquals(InfinityUserData(1, emptyList(), 0L), Gson().fromJson(UserDataManager.load(), InfinityUserData::class.java))
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag("infinity_word_level_dialog") != null }
    }
}
