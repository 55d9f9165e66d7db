/*
 * Plays AlphaCrossActivity rounds: drawing lines on the letter grid, hints, the round clock, the
 * pause and continue dialogs, the leader board and restart. setUp marks the time-attack tutorial
 * done, selects three categories and registers Posted on the default EventBus so posted events can
 * be checked. tearDown unregisters it, so events from one test never reach the next. draw turns
 * grid cells into touches at cell centres, and dialog finds a DialogFragment by its tag.
 */
package lib.wordbit.games

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.games.saves.ScoreData
import lib.wordbit.games.saves.UserDataManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlphaCrossActivityTest {

    /**
     * Collects the reward and no-internet events in the order they are posted; events of other
     * types never enter the list.
     */
    class Posted {
        val events = mutableListOf<Any>()

        @Subscribe
        fun onReward(event: GameIntroActivity.RewardEvent) {
            events += event
        }

        @Subscribe
        fun onNoInternet(event: NoInternetEvent) {
            events += event
        }
    }

    private val posted = Posted()

    @Before
    fun setUp() {
        SharedPreferenceManager.putBoolean(KEY_TIME_ATTACK_TUTORIAL_DONE, true)
        DataManager.setSelectedCategories(listOf(101, 102, 201))
        EventBus.getDefault().register(posted)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(posted)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Allows up to 200 rounds of idle plus a 10 ms sleep, about two seconds of real time, for work
     * finished off the main thread. The test fails if done never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("not reached")
    }

    /** The game as MainActivity's new-season banner starts it. */
    private fun start(): ActivityController<AlphaCrossActivity> =
        Robolectric.buildActivity(AlphaCrossActivity::class.java).setup().also { idle() }

    /**
     * The cell size is the grid width divided by board.size, with x from the column and y from the
     * row. On a 400-pixel, 10-cell grid, cell (row 2, col 3) is touched at (140, 100). A down, one
     * move and an up trace a line from one cell to the other.
     */
    private fun draw(activity: AlphaCrossActivity, from: Cell, to: Cell) {
        val grid = activity.binding.quizPageFiled
        val cell = grid.width.toFloat() / grid.board!!.size
        fun touch(action: Int, c: Cell) =
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (c.col + 0.5f) * cell, (c.row + 0.5f) * cell, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        touch(MotionEvent.ACTION_MOVE, to)
        touch(MotionEvent.ACTION_UP, to)
    }

    private fun AlphaCrossActivity.dialog(tag: String): DialogFragment? =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun playingARoundFindsWordsCountsMissesAndStoresTheScore() {
        val activity = start().get()
        val board = activity._viewModel.board.value!!
        val words = board.placements
        assertTrue(words.size >= 5)

        val cells = (0 until board.size).flatMap { r -> (0 until board.size).map { Cell(r, it) } }
        // Searches every ordered pair of distinct cells for one that forms a line but lies on no
        // placed word, so drawing it must count a miss.
        val (missFrom, missTo) = cells.flatMap { a -> cells.map { a to it } }
            .first { (a, b) -> a != b && board.line(a, b)?.let(board::wordOn) == null && board.line(a, b) != null }
        draw(activity, missFrom, missTo)
        assertEquals(1, activity._viewModel.misses.value)

        val (first, firstCells) = words.entries.first()
        // The first word is drawn from its last cell to its first, so a reversed line must count
        // as found too.
        draw(activity, firstCells.last(), firstCells.first())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The found word's row in the meaning list, looked up by its tag, fades to 0.2 alpha, and
        // the counter reads 1 over the total.
        assertEquals(0.2f, activity.binding.meanList.findViewWithTag<View>(first).alpha)
        assertEquals("1/${words.size}", activity.binding.foundText.text.toString())

        // Drawing the remaining words ends the round. The result appears later, so idleUntil waits
        // for it.
        words.values.drop(1).forEach { draw(activity, it.first(), it.last()) }
        idleUntil { activity.gameResultViewModel.result.value != null }
        val result = activity.dialog(activity.resultDialogFragmentTag)!!.requireView()
        assertEquals("${words.size} of ${words.size} words", result.findViewById<TextView>(R.id.result_count)!!.text.toString())
        // Exactly one score is stored, with every word found and the single miss from the first
        // draw.
        val stored = UserDataManager.getScores().single()
        assertEquals(words.size, stored.foundCount)
        assertEquals(1, stored.misses)
        assertEquals(GameUtils.formatDuration(stored.durationMs), result.findViewById<TextView>(R.id.result_time)!!.text.toString())
    }

    @Test
    fun timeOverAsksToContinueConfirmPostsTheRewardAndCancelEndsTheRound() {
        val activity = start().get()
        // Running the clock a second past ROUND_MS brings up the continue dialog, and confirming
        // it must post a single reward event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AlphaCrossActivity.ROUND_MS + 1_000))
        activity.dialog(activity.continueDialogFragmentTag)!!.click(R.id.continue_confirm)
        assertTrue(posted.events.single() is GameIntroActivity.RewardEvent)

        val other = start().get()
        val words = other._viewModel.board.value!!.placements.values
        words.first().let { draw(other, it.first(), it.last()) }
        // In the second game one word is found, then time runs out and continue is cancelled, so
        // the round must end with foundCount 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AlphaCrossActivity.ROUND_MS + 1_000))
        other.dialog(other.continueDialogFragmentTag)!!.click(R.id.continue_cancel)
        assertNull(other.dialog(other.continueDialogFragmentTag))
        idleUntil { other.gameResultViewModel.result.value != null && SharedPreferenceManager.getString("FLAGGED_WORDS", null) != null }
        assertEquals(1, other.gameResultViewModel.result.value!!.score.foundCount)
        // Items whose third element is false were not found. Each one's first element must appear
        // as an itemId field in FLAGGED_WORDS.
        val unfound = other.quizMap.values.filterNot { it.third }.map { it.first }
        val flagged = SharedPreferenceManager.getString("FLAGGED_WORDS", null)!!
        assertTrue(unfound.all { "\"itemId\":$it" in flagged })
    }

    @Test
    fun leavingMidRoundHoldsTheClockUntilTheScreenIsBackWithNoDialogUp() {
        val controller = start()
        val activity = controller.get()
        // The remaining time is taken after 20 s of play. The 80 s that pass while the screen is
        // stopped must not change it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        val left = activity.countDownTimerCustom.remaining()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80))
        assertEquals(left, activity.countDownTimerCustom.remaining())
        controller.restart().resume()
        assertTrue(activity.countDownTimerCustom.isRunning)

        // After a pause by the button, leaving and coming back must keep the clock stopped while
        // the pause dialog is up; closing the dialog is what restarts it.
        activity.binding.pause.performClick()
        idle()
        controller.pause().stop().restart().resume()
        assertFalse(activity.countDownTimerCustom.isRunning)
        activity.dialog(activity.pauseDialogFragmentTag)!!.click(R.id.pause_close)

        // left plus one second of looper time reaches time over only if the clock runs again after
        // the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left + 1_000))
        assertNotNull(activity.dialog(activity.continueDialogFragmentTag))
    }

    @Test
    fun hintsShowAFirstLetterAndAskForAnAdWhenNoneIsLeft() {
        val activity = start().get()
        val hint = activity.binding.hint
        val grid = activity.binding.quizPageFiled

        hint.performClick()
        // With no hints left, the click changes nothing: the count stays 0, the clock keeps
        // running and no point hint is set.
        assertEquals(0, hint.hintCount)
        assertTrue(activity.countDownTimerCustom.isRunning)
        assertFalse(grid.hintInProgress.get())
        assertTrue(grid.pointHints.isEmpty())

        // onRewarded is called directly. The count becomes 3, and the first cell of the first word
        // in quizMap is already marked.
        HintRewardListener(GameHintEvent(GameHintEvent.Type.POINT_HINT), activity).onRewarded()
        assertEquals(3, hint.hintCount)
        val firstWord = activity.quizMap.keys.first()
        assertTrue(grid.board!!.placements.getValue(firstWord).first() in grid.pointHints)

        // Each later click spends one hint, 3 to 2, and marks the first cell of the next word in
        // quizMap order.
        hint.performClick()
        assertEquals(2, hint.hintCount)
        val secondWord = activity.quizMap.keys.elementAt(1)
        assertTrue(grid.board!!.placements.getValue(secondWord).first() in grid.pointHints)

        HintRewardListener(GameHintEvent(GameHintEvent.Type.LINE_HINT), activity).onRewarded()
        // A line-hint reward goes to the longHint button instead, whose count ends at 2.
        assertEquals(2, activity.binding.longHint.hintCount)
    }

    @Test
    fun pauseDialogResumesShowsTheStoredScoresAndRestartsWithANewGrid() {
        val controller = start()
        val activity = controller.get()
        activity.binding.pause.performClick()
        idle()
        assertFalse(activity.countDownTimerCustom.isRunning)
        activity.dialog(activity.pauseDialogFragmentTag)!!.click(R.id.pause_close)
        assertTrue(activity.countDownTimerCustom.isRunning)
        assertNull(activity.dialog(activity.pauseDialogFragmentTag))

        // Two stored scores; the one listed as 5 of 8 words must come first on the leader board.
        UserDataManager.addScore(ScoreData(3, 8, 50_000, 0, 1L))
        UserDataManager.addScore(ScoreData(5, 8, 70_000, 2, 2L))
        activity.binding.pause.performClick()
        idle()
        activity.dialog(activity.pauseDialogFragmentTag)!!.click(R.id.pause_leader_board)
        val intent = shadowOf(activity).nextStartedActivity
        // The leader board intent is built into its own activity so its two rows can be read.
        val leaderBoard = Robolectric.buildActivity(LeaderBoardActivity::class.java, intent).setup().get()
        val rows = leaderBoard.findViewById<LinearLayout>(R.id.score_list)!!
        assertEquals(2, rows.childCount)
        assertEquals("5 of 8 words", rows.getChildAt(0).findViewById<TextView>(R.id.score_count)!!.text.toString())

        val oldBoard = activity._viewModel.board.value
        // Restart recreates the activity. The controller now holds a different instance, with a
        // new board and a running clock.
        activity.dialog(activity.pauseDialogFragmentTag)!!.click(R.id.pause_restart)
        idle()
        val restarted = controller.get()
        assertNotSame(activity, restarted)
        assertNotSame(oldBoard, restarted._viewModel.board.value)
        assertTrue(restarted.countDownTimerCustom.isRunning)
    }

    @Test
    fun restartWithoutNetworkClosesTheGameAndPostsNoInternet() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, restart must close the game and post exactly one
        // NoInternetEvent.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = start().get()
        activity.binding.pause.performClick()
        idle()
        activity.dialog(activity.pauseDialogFragmentTag)!!.click(R.id.pause_restart)

        assertTrue(activity.isFinishing)
        assertTrue(posted.events.single() is NoInternetEvent)
    }
}
