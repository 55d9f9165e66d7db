/*
 * Runs the infinity mode's review round. It loads the words found so far from the infinity save
 * and has CrossWordViewModel build a 6x6 word-search from up to eight of them. Each line drawn on
 * CrossWordGridView is checked against that board. The view model's flows fill the meaning list
 * and the miss counter and open the pause and tutorial dialogs, and those dialogs' own view models
 * send events back through collectors that dismiss the dialog and call resumeGame. Opening a
 * dialog or a rewarded ad pauses the clock (and, for dialogs, the ad controller), so each pause
 * needs a matching resumeGame or hint call.
 */
package lib.wordbit.games

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.databinding.ActivityAlphaCrossBinding
import lib.wordbit.games.saves.UserDataManager

/**
 * The infinity mode's review stage (extra "stage": the stage reached): a grid of the words found
 * in the stages before, from the infinity save. Finding them all returns RESULT_OK to the
 * infinity screen.
 */
class AlphaCrossReviewInfinityActivity : BaseActivity() {

    lateinit var binding: ActivityAlphaCrossBinding

    /**
     * Holds the board, the meaning rows, the misses and the dialog events; the activity only
     * renders these and reports drawn lines back.
     */
    val _viewModel: CrossWordViewModel by lazy { ViewModelProvider(this)[CrossWordViewModel::class.java] }

    /**
     * Scoped to this activity; their events reach the collectors set up in onCreate, which turn
     * them into dismiss and resume calls.
     */
    private val pauseViewModel by lazy { ViewModelProvider(this)[CrosswordGamePauseViewModel::class.java] }
    private val tutorialViewModel by lazy { ViewModelProvider(this)[TutorialViewModel::class.java] }

    private lateinit var soundPoolManager: SoundPoolManager

    /** The review's clock, held while a dialog or a hint's ad shows; the review has no time limit. */
    val countDownTimerCustom = CountDownTimerCustom(Long.MAX_VALUE / 4, 1_000L, {}, {})
    /**
     * Null when creation fails; every call on it goes through runCatching, so a player error never
     * stops the round.
     */
    var mediaPlayer: MediaPlayer? = null
    /** No time limit, so no fever and no fever track. */
    val feverPlayer: MediaPlayer? = null

    fun isFever(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlphaCrossBinding.inflate(layoutInflater)
        setContentView(binding.root)
        soundPoolManager = SoundPoolManager(this)
        // Kept only to be handed back unchanged in the RESULT_OK intent; 1 when the extra is
        // absent.
        val stage = intent.getIntExtra("stage", 1)
        binding.timeText.text = getString(R.string.alpha_cross_review_stage)
        mediaPlayer = runCatching { MediaPlayer.create(this, R.raw.game_bgm)?.apply { isLooping = true } }.getOrNull()
        // The hint buttons keep their counts under the infinity mode's keys rather than keys of
        // their own.
        binding.hint.countKey = AlphaCrossInfinityActivity.KEY_INFINITY_POINT_HINTS
        binding.longHint.countKey = AlphaCrossInfinityActivity.KEY_INFINITY_LINE_HINTS
        binding.hint.setOnClickListener { requestHint(GameHintEvent(GameHintEvent.Type.POINT_HINT)) }
        binding.longHint.setOnClickListener { requestHint(GameHintEvent(GameHintEvent.Type.LINE_HINT)) }
        binding.pause.setOnClickListener { _viewModel.showPauseDialog() }
        binding.tooltip.visibility = if (_viewModel.shouldShowTooltip) View.VISIBLE else View.GONE
        binding.tooltip.setOnClickListener {
            it.visibility = View.GONE
            _viewModel.shouldShowTooltip = false
        }

        // The save file name is set before load() so that the infinity save is read; a missing
        // save or missing list ends as an empty list through orEmpty.
        UserDataManager.setFileName(infinitySaveFileName())
        val found = UserDataManager.load()?.let { Gson().fromJson(it, InfinityUserData::class.java) }?.correctList.orEmpty()
        // After a Restart the save holds no words found: the infinity screen starts its progress over.
        if (found.isEmpty()) return finish()
        // Words that findItem cannot resolve drop out, and shuffling varies which ones newRound
        // keeps: with 20 found words it keeps the first 8 of the shuffled list that are letters
        // only and no longer than 6.
        _viewModel.newRound(found.mapNotNull(WordBitItemManger::findItem).shuffled(), WORD_COUNT, GRID_SIZE)
        // newRound has already set the board synchronously, so its current value is read once;
        // assigning it also clears the grid's old marks.
        binding.quizPageFiled.board = _viewModel.board.value
        // The stage is captured here so that showStageClear can put it into the result.
        binding.quizPageFiled.onLineDrawn = { start, end -> onLineDrawn(start, end, stage) }

        lifecycleScope.launch { _viewModel.evenMeanMap.collect(::showMeanings) }
        lifecycleScope.launch {
            _viewModel.misses.collect { binding.missText.text = getString(R.string.alpha_cross_miss_count, it) }
        }
        lifecycleScope.launch {
            _viewModel.events.collect {
                when (it) {
                    // Any other event type is ignored in the review.
                    CrossWordViewModel.Event.ShowPauseDialog -> showDialogOnce(InfinityGamePauseDialogFragment(), PAUSE_TAG)
                    is CrossWordViewModel.Event.ShowTutorialDialog -> showDialogOnce(InfinityGameTutorialDialogFragment(), TUTORIAL_TAG)
                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            // The first lambda closes the pause dialog and ::resumeGame restarts the clock and the
            // ad controller.
            pauseViewModel.events.collect(ReviewInfinityPauseEventCollector({ dismiss(PAUSE_TAG) }, ::resumeGame, this@AlphaCrossReviewInfinityActivity))
        }
        lifecycleScope.launch {
            tutorialViewModel.events.collect(ReviewInfinityTutorialEventCollector({ dismiss(TUTORIAL_TAG) }, {
                SharedPreferenceManager.putBoolean(AlphaCrossInfinityActivity.KEY_INFINITY_TUTORIAL_DONE, true)
                // Once seen, the next stage clear that offers the review stage also offers to skip it.
                SharedPreferenceManager.setBoolean(KEY_SHOW_REVIEW_STAGE_TUTORIAL, false)
                // resumeGame undoes the pause that showDialogOnce made when the tutorial opened.
                resumeGame()
            }, this@AlphaCrossReviewInfinityActivity))
        }
        // Started before any dialog can open, so the first showDialogOnce has a running clock to
        // pause.
        countDownTimerCustom.start()
        // The key defaults to true, so the tutorial opens on each review until its done action
        // writes false.
        if (SharedPreferenceManager.getBoolean(KEY_SHOW_REVIEW_STAGE_TUTORIAL, true)) {
            _viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.Infinity)
        }
    }

    override fun onPause() {
        super.onPause()
        runCatching { mediaPlayer?.pause() }
    }

    override fun onResume() {
        super.onResume()
        runCatching { mediaPlayer?.start() }
    }

    /**
     * A fragment already under the tag means the dialog is showing, so a repeated event neither
     * opens a second one nor pauses twice.
     */
    private fun showDialogOnce(dialog: DialogFragment, tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        countDownTimerCustom.pause()
        adController?.pause()
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * dismissAllowingStateLoss does not throw when it is called after the activity's state was
     * saved.
     */
    private fun dismiss(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun resumeGame() {
        adController?.resume(this)
        countDownTimerCustom.resume()
    }

    /** Starts the infinity progress over, in its save file too. */
    fun initUserData() {
        UserDataManager.setFileName(infinitySaveFileName())
        // An empty found-word list is exactly what makes onCreate finish at once on the next
        // review.
        UserDataManager.save(Gson().toJson(InfinityUserData(1, emptyList(), 0L)))
    }

    private fun requestHint(event: GameHintEvent) {
        // Only one hint at a time: the flag stays set until showPointHint(true) or showLineHint
        // clears it, so taps in between return here.
        if (!binding.quizPageFiled.hintInProgress.compareAndSet(false, true)) return
        val button = if (event.type == GameHintEvent.Type.POINT_HINT) binding.hint else binding.longHint
        // With hints left, one is spent and given at once; otherwise the clock and music pause and
        // a rewarded ad is requested, with the listener given the event and this activity.
        if (button.hintCount > 0) {
            button.showHintCount(button.hintCount - 1)
            if (event.type == GameHintEvent.Type.POINT_HINT) showPointHint(true) else showLineHint()
        } else {
            countDownTimerCustom.pause()
            runCatching { mediaPlayer?.pause() }
            showRewardAd("word_search_infinite_hint", ReviewInfinityHintRewardListener(event, this))
        }
    }

    /** Circles the first letter of a word not found yet; with [resumeGame] the review goes on. */
    fun showPointHint(resumeGame: Boolean) {
        // A word with no placement still counts as hinted in the view model, but nothing is
        // circled.
        _viewModel.nextPointHintWord()?.let { word ->
            binding.quizPageFiled.board?.placements?.get(word)?.let { binding.quizPageFiled.showPointHint(it.first()) }
        }
        // With false, the clock and the hint flag are left for the caller to restore.
        if (resumeGame) {
            countDownTimerCustom.resume()
            binding.quizPageFiled.hintInProgress.set(false)
        }
    }

    /** Draws the whole line of a word not found yet, then the review goes on. */
    fun showLineHint() {
        _viewModel.nextLineHintWord()?.let { word ->
            binding.quizPageFiled.board?.placements?.get(word)?.let { binding.quizPageFiled.showLineHint(it) }
        }
        countDownTimerCustom.resume()
        binding.quizPageFiled.hintInProgress.set(false)
    }

    override fun onDestroy() {
        // cancel removes the pending tick so the handler no longer runs the timer's callback.
        countDownTimerCustom.cancel()
        runCatching { mediaPlayer?.release() }
        soundPoolManager.release()
        super.onDestroy()
    }

    private fun onLineDrawn(start: Cell, end: Cell, stage: Int) {
        val board = binding.quizPageFiled.board ?: return
        // line is null for a drag that is not straight, and wordOn is null when the cells spell no
        // hidden word either way.
        val cells = board.line(start, end)
        val word = cells?.let(board::wordOn)
        if (cells != null && word != null) {
            // A word found again gives neither a sound nor a miss.
            if (_viewModel.isFound(word)) return
            binding.quizPageFiled.markFound(cells)
            soundPoolManager.play(SoundPoolManager.Sound.Correct)
            // markFound returns true only once the last meaning row is found.
            if (_viewModel.markFound(word)) showStageClear(stage)
        } else if (start != end) {
            _viewModel.miss()
            soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
        }
    }

    /** The review stage's clear screen; its button returns to the infinity screen. */
    private fun showStageClear(stage: Int) {
        countDownTimerCustom.pause()
        EventLogger.sendEventLog("word_search_infinite_review_stage_complete")
        // The result is set before the clear screen shows, so the infinity screen gets RESULT_OK
        // with the stage however this activity then finishes.
        setResult(RESULT_OK, Intent().putExtra("stage", stage))
        val clear = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.layout_review_stage_clear, null, false).root
        // Every word is found at this point, so foundCount fills both the found and the total
        // slots.
        clear.findViewById<TextView>(R.id.review_clear_count)!!.text = getString(R.string.alpha_cross_found_count, _viewModel.foundCount, _viewModel.foundCount)
        clear.findViewById<View>(R.id.review_clear_next)!!.setOnClickListener { finish() }
        // Added full-screen on top of the game views, which stay under it.
        addContentView(clear, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun showMeanings(means: List<CrossWordViewModel.WordMean>) {
        // The header counts highlighted rows against all rows: 3 of 8 found shows those two
        // numbers.
        binding.foundText.text = getString(R.string.alpha_cross_found_count, means.count { it.isHighlighted }, means.size)
        binding.meanList.removeAllViews()
        means.forEach { mean ->
            val row = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.game_cross_item_mean, binding.meanList, true).root as TextView
            // A found row shows the word and its meaning, dimmed; an unfound one shows the meaning
            // and the letter count, so a five-letter word reads as its meaning followed by (5).
            row.text = if (mean.isHighlighted) "${mean.key}  ${mean.mean}" else "${mean.mean} (${mean.key.length})"
            row.alpha = if (mean.isHighlighted) 0.2f else 1f
        }
    }

    companion object {
        private const val PAUSE_TAG = "review_infinity_pause_dialog"
        private const val TUTORIAL_TAG = "review_infinity_tutorial_dialog"
        const val KEY_SHOW_REVIEW_STAGE_TUTORIAL = "SHOW_REVIEW_STAGE_TUTORIAL"
        /**
         * No word longer than GRID_SIZE can be placed, so newRound filters such words out before
         * taking WORD_COUNT.
         */
        const val WORD_COUNT = 8
        const val GRID_SIZE = 6
    }
}
