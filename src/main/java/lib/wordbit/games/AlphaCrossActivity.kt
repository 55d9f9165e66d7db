/*
 * Runs one timed word-search round from onCreate to its result. onCreate asks CrossWordViewModel
 * for a round of WORD_COUNT study words on a GRID_SIZE grid, hands its board to the grid view and
 * starts a ROUND_MS countdown. The view model's flows drive the meaning list, the miss counter and
 * the dialogs, while lines drawn on the grid call onLineDrawn. When the clock runs out, the
 * continue dialog offers a rewarded ad for CONTINUE_MS more time; declining it or a failed ad ends
 * the round. roundOver, set once in endRound, then stops line input, hint requests and the timer
 * restart in onResume.
 */
package lib.wordbit.games

import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RawRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.databinding.ActivityAlphaCrossBinding
import lib.wordbit.games.saves.ScoreData
import lib.wordbit.games.saves.UserDataManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Set by clearTutorialState; while it is false, onCreate opens the tutorial instead of the
 * new-season dialog.
 */
const val KEY_TIME_ATTACK_TUTORIAL_DONE = "TIME_ATTACK_TUTORIAL_DONE"
const val KEY_HAS_PLAYED_NEW_SEASON_BEFORE = "HAS_PLAYED_NEW_SEASON_BEFORE"

/**
 * The time attack: the words of the current study list hidden in a grid of letters, their
 * meanings listed under it. A line drawn over a word finds it; finding them all before the time is
 * over ends the round with its result, which is stored as a score.
 */
class AlphaCrossActivity : BaseActivity() {

    lateinit var binding: ActivityAlphaCrossBinding

    val _viewModel: CrossWordViewModel by lazy { ViewModelProvider(this)[CrossWordViewModel::class.java] }
    val gameResultViewModel: CrosswordGameResultViewModel by lazy { ViewModelProvider(this)[CrosswordGameResultViewModel::class.java] }
    private val continueViewModel by lazy { ViewModelProvider(this)[CrosswordGameContinueViewModel::class.java] }
    private val tutorialViewModel by lazy { ViewModelProvider(this)[TutorialViewModel::class.java] }

    /**
     * Main-thread handler for the post made after a rewarded continue; onDestroy removes all its
     * callbacks.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var countDownTimerCustom: CountDownTimerCustom
    var mediaPlayer: MediaPlayer? = null
    var feverPlayer: MediaPlayer? = null
    lateinit var soundPoolManager: SoundPoolManager

    val tutorialDialogFragmentTag = "time_attack_tutorial_dialog"
    val continueDialogFragmentTag = "time_attack_continue_dialog"
    val resultDialogFragmentTag = "time_attack_result_dialog"
    val pauseDialogFragmentTag = "time_attack_pause_dialog"
    val timeAttackNewSeasonDialogFragmentTag = "time_attack_new_season_dialog"

    /**
     * Read from the view model on every access, so it always reflects the current round.
     */
    val quizMap: Map<String, Triple<Int, String, Boolean>> get() = _viewModel.quizMap

    /**
     * Meaning rows by word, kept between updates so showMeanings can change their text in place
     * instead of inflating them again.
     */
    private val meanRows = mutableMapOf<String, TextView>()
    /**
     * The fever state onTick last acted on; the music is switched only when isFever() differs from
     * it.
     */
    private var fever = false
    /**
     * Set once by endRound and never reset in this activity, so a round ends at most once.
     */
    private var roundOver = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlphaCrossBinding.inflate(layoutInflater)
        setContentView(binding.root)
        soundPoolManager = SoundPoolManager(this)
        mediaPlayer = createPlayer(R.raw.game_bgm)
        feverPlayer = createPlayer(R.raw.game_fever_bgm)

        binding.hint.countKey = KEY_POINT_HINTS
        binding.longHint.countKey = KEY_LINE_HINTS
        binding.hint.setOnClickListener { requestHint(GameHintEvent(GameHintEvent.Type.POINT_HINT)) }
        binding.longHint.setOnClickListener { requestHint(GameHintEvent(GameHintEvent.Type.LINE_HINT)) }
        binding.pause.setOnClickListener { _viewModel.showPauseDialog() }
        // The tooltip shows until it is tapped once; the view model remembers the tap.
        binding.tooltip.visibility = if (_viewModel.shouldShowTooltip) View.VISIBLE else View.GONE
        binding.tooltip.setOnClickListener {
            it.visibility = View.GONE
            _viewModel.shouldShowTooltip = false
        }

        // The board must exist before it is given to the grid view, so newRound comes first.
        _viewModel.newRound(WordBitItemManger.studyList(), WORD_COUNT, GRID_SIZE)
        binding.quizPageFiled.board = _viewModel.board.value
        binding.quizPageFiled.onLineDrawn = ::onLineDrawn
        // Ticks every TICK_MS into onTick and calls onTimeOver when the time is spent.
        countDownTimerCustom = CountDownTimerCustom(ROUND_MS, TICK_MS, ::onTick) { onTimeOver() }

        lifecycleScope.launch { _viewModel.evenMeanMap.collect(::showMeanings) }
        lifecycleScope.launch {
            _viewModel.misses.collect { binding.missText.text = getString(R.string.alpha_cross_miss_count, it) }
        }
        // Each collector lives as long as the activity's lifecycle scope; dialog and continue
        // events are handled by the collector objects.
        lifecycleScope.launch { _viewModel.events.collect(CrossWordEventCollector(this@AlphaCrossActivity, supportFragmentManager)) }
        lifecycleScope.launch { continueViewModel.events.collect(ContinueEventCollector(this@AlphaCrossActivity)) }
        lifecycleScope.launch {
            tutorialViewModel.events.collect(TutorialEventCollector({ onTutorialClosed() }, this@AlphaCrossActivity))
        }
        // Flagged words are written from the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) { _viewModel.flaggedWords.collect(FlaggedWordSaver) }

        // The timer starts at once; onTutorialClosed and onNewSeasonDialogClosed resume it when
        // their dialogs close.
        countDownTimerCustom.start()
        startMusic()
        EventLogger.sendEventLog("word_search_start")
        // The tutorial comes first: a player who has not finished it sees no new-season dialog on
        // this start.
        if (!SharedPreferenceManager.getBoolean(KEY_TIME_ATTACK_TUTORIAL_DONE, false)) {
            _viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.TimeAttack)
        } else if (_viewModel.shouldShowNewSeasonRewards || SharedPreferenceManager.getBoolean("NAVIGATE_TO_NEW_SEASON", false)) {
            _viewModel.showNewSeasonDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer is paused on every pause; onResume decides whether it may go on.
        countDownTimerCustom.pause()
        runCatching {
            mediaPlayer?.pause()
            feverPlayer?.pause()
        }
    }

    /** The round goes on where it was left, unless it is over or one of its dialogs holds it. */
    override fun onResume() {
        super.onResume()
        val dialogTags = listOf(tutorialDialogFragmentTag, pauseDialogFragmentTag, continueDialogFragmentTag, resultDialogFragmentTag, timeAttackNewSeasonDialogFragmentTag)
        // While any of the five dialogs is still attached, the timer stays paused.
        if (!roundOver && dialogTags.none { supportFragmentManager.findFragmentByTag(it) != null }) countDownTimerCustom.resume()
        // Music follows the timer: it restarts only when the timer really runs, and it plays the
        // fever track in the last seconds.
        if (countDownTimerCustom.isRunning) startMusic()
    }

    override fun onDestroy() {
        // The timer and the posted runnables are stopped first, so no callback reaches a destroyed
        // activity.
        countDownTimerCustom.cancel()
        handler.removeCallbacksAndMessages(null)
        runCatching {
            mediaPlayer?.release()
            feverPlayer?.release()
        }
        soundPoolManager.release()
        super.onDestroy()
    }

    private fun createPlayer(@RawRes resId: Int): MediaPlayer? =
        runCatching { MediaPlayer.create(this, resId)?.apply { isLooping = true } }.getOrNull()

    private fun startMusic() {
        runCatching { if (isFever()) feverPlayer?.start() else mediaPlayer?.start() }
    }

    /** The last seconds of a round, with their own music. */
    fun isFever(): Boolean = countDownTimerCustom.remaining() in 1..FEVER_MS

    private fun onTick(left: Long) {
        // Adds 999 ms before formatting: with 9,001 ms left the formatter gets 10,000 ms, and with
        // 1 ms left it gets 1,000 ms.
        binding.timeText.text = GameUtils.formatDuration(left + 999)
        // Switches tracks only on a change. For example, when the remaining time drops from 10,001
        // to 10,000 ms, fever turns true, the normal track pauses and the fever track starts.
        if (isFever() != fever) {
            fever = isFever()
            runCatching {
                if (fever) mediaPlayer?.pause() else feverPlayer?.pause()
            }
            startMusic()
        }
    }

    private fun onTimeOver() {
        runCatching {
            mediaPlayer?.pause()
            feverPlayer?.pause()
        }
        EventLogger.sendEventLog("word_search_time_over")
        // The timer is not cancelled here; the answer to the continue dialog decides between more
        // time and endRound.
        _viewModel.showContinueDialog()
    }

    /** Ends the round when the time is over and the player does not go on. */
    fun actionTimeOver() {
        endRound(isTimeOver = true)
    }

    private fun endRound(isTimeOver: Boolean) {
        // Both a win and a time-over reach this point; the flag keeps the round from ending twice.
        if (roundOver) return
        roundOver = true
        // The elapsed time is read before the timer is cancelled and is passed on as the round's
        // played time.
        val played = countDownTimerCustom.elapsed()
        countDownTimerCustom.cancel()
        runCatching {
            mediaPlayer?.pause()
            feverPlayer?.pause()
        }
        _viewModel.endRound(played, isTimeOver)
    }

    /** Stores the round's score; gives it with the best stored one. */
    fun saveResultData(result: CrossWordViewModel.Event.ShowResultDialog): GameResult {
        // The score's time is the save time; the found count, word count, duration and misses come
        // from the result event.
        val score = ScoreData(result.foundCount, result.wordCount, result.durationMs, result.misses, System.currentTimeMillis())
        return GameResult(score, UserDataManager.addScore(score).first())
    }

    private fun onLineDrawn(start: Cell, end: Cell) {
        if (roundOver) return
        val board = binding.quizPageFiled.board ?: return
        // If line gives null, wordOn is never called, and the drag counts as a miss unless it
        // began and ended on the same cell.
        val cells = board.line(start, end)
        val word = cells?.let(board::wordOn)
        when {
            cells != null && word != null -> {
                // Drawing over a word already found does nothing: no sound and no miss.
                if (_viewModel.isFound(word)) return
                binding.quizPageFiled.markFound(cells)
                soundPoolManager.play(SoundPoolManager.Sound.Correct)
                EventLogger.sendEventLog("word_search_line_correct")
                // When markFound returns true, the round ends as won, with isTimeOver false.
                if (_viewModel.markFound(word)) endRound(isTimeOver = false)
            }
            // A tap on a single cell is neither a find nor a miss.
            start == end -> Unit
            else -> {
                _viewModel.miss()
                soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
                EventLogger.sendEventLog("word_search_line_wrong")
            }
        }
    }

    private fun showMeanings(means: List<CrossWordViewModel.WordMean>) {
        binding.foundText.text = getString(R.string.alpha_cross_found_count, means.count { it.isHighlighted }, means.size)
        // Rows are built again only when the set of words changes, as at a new round; other
        // updates only change their text.
        if (meanRows.keys != means.map { it.key }.toSet()) {
            binding.meanList.removeAllViews()
            meanRows.clear()
            means.forEach {
                val row = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.game_cross_item_mean, binding.meanList, true).root as TextView
                row.tag = it.key
                meanRows[it.key] = row
                appear(row)
            }
        }
        means.forEach { mean ->
            val row = meanRows.getValue(mean.key)
            // An unfound word shows its meaning and its length, e.g. "fruit (5)" for apple; a
            // found word shows the word first.
            row.text = if (mean.isHighlighted) "${mean.key}  ${mean.mean}" else "${mean.mean} (${mean.key.length})"
            // isSelected marks a row already animated as found, so each found row fades in only
            // once.
            if (mean.isHighlighted && !row.isSelected) {
                row.isSelected = true
                appear(row)
            }
        }
    }

    /** Fades the meaning row in; it ends dimmed when its word is found. */
    private fun appear(row: View) {
        ObjectAnimator.ofFloat(row, View.ALPHA, 0f, 1f).apply {
            duration = APPEAR_MS
            addListener(AppearingAlphaListener(this@AlphaCrossActivity))
            start()
        }
    }

    private fun requestHint(event: GameHintEvent) {
        // compareAndSet lets only one hint run at a time; resumeAfterHint clears the flag.
        if (roundOver || !binding.quizPageFiled.hintInProgress.compareAndSet(false, true)) return
        val button = if (event.type == GameHintEvent.Type.POINT_HINT) binding.hint else binding.longHint
        // With hints left, the count drops by one; at zero, a rewarded ad is offered while the
        // timer and music are paused.
        if (button.hintCount > 0) {
            button.showHintCount(button.hintCount - 1)
            EventLogger.sendEventLog("word_search_hint_${event.type.name.lowercase()}_use")
            if (event.type == GameHintEvent.Type.POINT_HINT) showPointHint(true) else showLineHint()
        } else {
            countDownTimerCustom.pause()
            runCatching {
                mediaPlayer?.pause()
                feverPlayer?.pause()
            }
            showRewardAd("word_search_hint", HintRewardListener(event, this))
        }
    }

    /**
     * Circles the first letter of a word not found yet. With [resumeGame] the timer goes on and
     * the hint buttons take taps again; [onShown] runs after.
     */
    fun showPointHint(resumeGame: Boolean, onShown: (() -> Unit)? = null) {
        // Nothing is circled when no unfound word is left or the board has no placement for it;
        // the game still resumes.
        val board = binding.quizPageFiled.board
        _viewModel.nextPointHintWord()?.let { word ->
            board?.placements?.get(word)?.let { binding.quizPageFiled.showPointHint(it.first()) }
        }
        if (resumeGame) resumeAfterHint()
        onShown?.invoke()
    }

    /** Draws the whole line of a word not found yet, then the game goes on. */
    fun showLineHint() {
        val board = binding.quizPageFiled.board
        _viewModel.nextLineHintWord()?.let { word ->
            board?.placements?.get(word)?.let { binding.quizPageFiled.showLineHint(it) }
        }
        resumeAfterHint()
    }

    private fun resumeAfterHint() {
        countDownTimerCustom.resume()
        binding.quizPageFiled.hintInProgress.set(false)
    }

    /** The continue dialog's Confirm: more time after a rewarded ad, or the end of the round. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: GameIntroActivity.RewardEvent) {
        showRewardAd("word_search_continue", object : RewardListener {
            override fun onRewarded() {
                EventLogger.sendEventLog("word_search_continue_rewarded")
                // Adds CONTINUE_MS, 30,000 ms, to the clock; with FEVER_MS at 10,000, the first 20
                // seconds of it play the normal track.
                countDownTimerCustom.addTime(CONTINUE_MS)
                startMusic()
                // The rest of the continue runs as a post to the main looper, after this callback
                // returns.
                handler.post(EarnedRewardRunnable(this@AlphaCrossActivity))
            }

            override fun onCancel() = actionTimeOver()

            override fun onFail() {
                Toast.makeText(this@AlphaCrossActivity, R.string.game_time_attack_load_ad_fail, Toast.LENGTH_LONG).show()
                actionTimeOver()
            }
        })
    }

    private fun onTutorialClosed() {
        // The banner and the timer resume together once the tutorial closes.
        adController?.resume(this)
        countDownTimerCustom.resume()
    }

    /** The new season's dialog was closed: the season counts as played, and the round goes on. */
    fun onNewSeasonDialogClosed() {
        _viewModel.shouldShowNewSeasonRewards = false
        // The season flags are written off the main thread; the round resumes at once without
        // waiting for them.
        lifecycleScope.launch(Dispatchers.IO) {
            updateNewSeasonFlags()
            resetNewSeasonBannerUntil()
        }
        adController?.resume(this)
        countDownTimerCustom.resume()
    }

    companion object {
        /**
         * Each round hides 8 words in a 6 by 6 grid and lasts 90,000 ms before any continue.
         */
        const val WORD_COUNT = 8
        const val GRID_SIZE = 6
        const val ROUND_MS = 90_000L
        const val CONTINUE_MS = 30_000L
        const val FEVER_MS = 10_000L
        private const val TICK_MS = 1_000L
        private const val APPEAR_MS = 300L
        const val KEY_POINT_HINTS = "TIME_ATTACK_POINT_HINTS"
        const val KEY_LINE_HINTS = "TIME_ATTACK_LINE_HINTS"
    }
}

/** The tutorial is done: it is not shown again at the start, and its dialog goes. */
fun clearTutorialState(activity: AlphaCrossActivity) {
    // dismissAllowingStateLoss does not fail when it is called after the activity's state was
    // saved.
    SharedPreferenceManager.putBoolean(KEY_TIME_ATTACK_TUTORIAL_DONE, true)
    (activity.supportFragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag) as? DialogFragment)
        ?.dismissAllowingStateLoss()
}

/** The continue dialog was answered: it goes. */
fun clearContinueState(activity: AlphaCrossActivity) {
    (activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) as? DialogFragment)
        ?.dismissAllowingStateLoss()
}
