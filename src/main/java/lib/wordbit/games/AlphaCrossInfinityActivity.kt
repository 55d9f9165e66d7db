/*
 * Runs the untimed word search as a chain of stages whose progress survives restarts. onCreate
 * points UserDataManager at this player's save file, restores the stage, the found ids and the
 * play time from its JSON, then builds a stage from the chosen word level with unfound words
 * first. Finding all the words of a stage adds their ids to correctList, shows the clear screen,
 * adds the stage's time and saves. The review stage runs as a separate activity; its result either
 * starts the next stage or, when the save was reset, recreates this screen. The countdown only
 * pauses and resumes around dialogs and ads.
 */
package lib.wordbit.games

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.databinding.ActivityAlphaCrossInfinityBinding
import lib.wordbit.games.saves.UserDataManager

/** The infinity mode's progress, kept in its save file. */
data class InfinityUserData(val stage: Int, val correctList: List<Int>, val duration: Long)

/** The infinity mode's save file of this player. */
fun infinitySaveFileName(): String = "word_search_infinity_${UserDataManager.getCurrentKey()}.bin"

/**
 * The word search in stages without a time limit: each stage hides study words not found in the
 * stages before; finding them all clears the stage, and every fifth stage offers the review stage.
 */
class AlphaCrossInfinityActivity : BaseActivity() {

    /**
     * Holds the number of the stage whose clear screen StageClearBinder is bound to.
     */
    sealed class ScreenState {
        data class StageClear(val stage: Int) : ScreenState()
    }

    lateinit var binding: ActivityAlphaCrossInfinityBinding

    val _viewModel: CrossWordViewModel by lazy { ViewModelProvider(this)[CrossWordViewModel::class.java] }
    private val pauseViewModel by lazy { ViewModelProvider(this)[CrosswordGamePauseViewModel::class.java] }
    private val tutorialViewModel by lazy { ViewModelProvider(this)[TutorialViewModel::class.java] }
    private val hintWordsViewModel by lazy { ViewModelProvider(this)[HintWordsViewModel::class.java] }

    /**
     * Starts at 1 for a new progress and is overwritten from the save in onCreate.
     */
    val stage = MutableStateFlow(1)
    /**
     * Item ids found in any earlier stage; clearStage adds each id once, and startStage puts these
     * words last.
     */
    val correctList = mutableListOf<Int>()
    /** The time played in the stages before this one, in ms. */
    var duration = 0L
    /** When this stage began (epoch ms). */
    var currentStart = 0L

    val handler = Handler(Looper.getMainLooper())
    /** The stage's clock, held while a hint's ad shows; a stage has no time limit. */
    val countDownTimerCustom = CountDownTimerCustom(Long.MAX_VALUE / 4, 1_000L, {}, {})
    var mediaPlayer: MediaPlayer? = null
    /** No time limit, so no fever and no fever track. */
    val feverPlayer: MediaPlayer? = null
    lateinit var soundPoolManager: SoundPoolManager

    /**
     * Fed from hintWordsViewModel's answers and handed to StageClearBinder when a stage is
     * cleared.
     */
    private val hintWordAdapter = HintWordAdapter()

    /** Whether this progress asked for its word level: kept when the screen is made again, cleared with the progress. */
    private var wordLevelAsked = false

    val pauseDialogFragmentTag = "infinity_pause_dialog"
    val tutorialDialogFragmentTag = "infinity_tutorial_dialog"

    /** The review stage; its end goes on with the next stage. */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) EventLogger.sendEventLog("word_search_infinite_review_stage_clear")
        // A Restart in the review stage reset the save: this screen starts over from it.
        if (UserDataManager.load()?.let { Gson().fromJson(it, InfinityUserData::class.java) }?.correctList.isNullOrEmpty()) {
            // Cleared before recreate so that onSaveInstanceState hands false to the new instance,
            // which then asks for the word level again.
            wordLevelAsked = false
            recreate()
        } else startNextStage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlphaCrossInfinityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        soundPoolManager = SoundPoolManager(this)
        mediaPlayer = runCatching { MediaPlayer.create(this, R.raw.game_bgm)?.apply { isLooping = true } }.getOrNull()
        // Must come before load so the progress is read from this player's file; with no save, the
        // defaults stand.
        UserDataManager.setFileName(infinitySaveFileName())
        UserDataManager.load()?.let { Gson().fromJson(it, InfinityUserData::class.java) }?.let {
            stage.value = it.stage
            // Appended, not replaced; the list is empty at this point in a new instance.
            correctList += it.correctList
            duration = it.duration
        }

        binding.hint.countKey = KEY_INFINITY_POINT_HINTS
        binding.longHint.countKey = KEY_INFINITY_LINE_HINTS
        binding.hint.setOnClickListener { requestHint(GameHintEvent(GameHintEvent.Type.POINT_HINT)) }
        binding.longHint.setOnClickListener { requestHint(GameHintEvent(GameHintEvent.Type.LINE_HINT)) }
        binding.quizPageFiled.onLineDrawn = ::onLineDrawn
        binding.stageClearContainer.wordList.layoutManager = LinearLayoutManager(this)

        lifecycleScope.launch { _viewModel.evenMeanMap.collect(::showMeanings) }
        lifecycleScope.launch {
            _viewModel.misses.collect { binding.missText.text = getString(R.string.alpha_cross_miss_count, it) }
        }
        lifecycleScope.launch { hintWordsViewModel.state.collect { hintWordAdapter.submit(it.answers) } }
        binding.pause.setOnClickListener { _viewModel.showPauseDialog() }
        lifecycleScope.launch {
            _viewModel.events.collect {
                when (it) {
                    // Every dialog goes through showDialogOnce, so a repeated event never stacks a
                    // second copy.
                    CrossWordViewModel.Event.ShowSkipReviewStageConfirmDialog -> showDialogOnce(ReviewStageConfirmDialogFragment(), REVIEW_STAGE_CONFIRM_TAG)
                    CrossWordViewModel.Event.ShowPauseDialog -> {
                        countDownTimerCustom.pause()
                        adController?.pause()
                        showDialogOnce(InfinityGamePauseDialogFragment(), pauseDialogFragmentTag)
                    }
                    is CrossWordViewModel.Event.ShowTutorialDialog -> {
                        countDownTimerCustom.pause()
                        showDialogOnce(InfinityGameTutorialDialogFragment(), tutorialDialogFragmentTag)
                    }
                    else -> {}
                }
            }
        }
        // The pause and tutorial dialogs' events end in resumeGame; the tutorial's event also
        // marks the tutorial as done.
        lifecycleScope.launch { pauseViewModel.events.collect(InfinityPauseEventCollector(::resumeGame, this@AlphaCrossInfinityActivity)) }
        lifecycleScope.launch {
            tutorialViewModel.events.collect(InfinityTutorialEventCollector({
                SharedPreferenceManager.putBoolean(KEY_INFINITY_TUTORIAL_DONE, true)
                resumeGame()
            }, this@AlphaCrossInfinityActivity))
        }

        // The stage is built at once from the stored word level, 0 (the study list) if none is
        // stored; a later choice calls startStage again and replaces it.
        startStage()
        // A new progress (first start, or after Restart) chooses its words first, once.
        wordLevelAsked = savedInstanceState?.getBoolean(WORD_LEVEL_TAG) == true
        // The dialog is shown only for stage 1 with nothing found yet, and only once per progress,
        // even across recreation.
        if (stage.value == 1 && correctList.isEmpty() && !wordLevelAsked) {
            wordLevelAsked = true
            showDialogOnce(InfinityGameSelectWordLevelDialogFragment(), WORD_LEVEL_TAG)
        }
        if (!SharedPreferenceManager.getBoolean(KEY_INFINITY_TUTORIAL_DONE, false)) {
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the asked flag across recreation, with the dialog's tag as its key.
        outState.putBoolean(WORD_LEVEL_TAG, wordLevelAsked)
    }

    override fun onDestroy() {
        // Cancelled before the player is released, so no tick reaches a destroyed screen.
        countDownTimerCustom.cancel()
        handler.removeCallbacksAndMessages(null)
        runCatching { mediaPlayer?.release() }
        soundPoolManager.release()
        super.onDestroy()
    }

    /**
     * Always false: the stage clock has no final stretch.
     */
    fun isFever(): Boolean = false

    private fun showDialogOnce(dialog: androidx.fragment.app.DialogFragment, tag: String) {
        // After recreation, the fragment manager may already hold the dialog under its tag;
        // showing it again would stack a copy.
        if (supportFragmentManager.findFragmentByTag(tag) == null) dialog.show(supportFragmentManager, tag)
    }

    /** A dialog over the stage was closed: the stage and its banner go on. */
    private fun resumeGame() {
        adController?.resume(this)
        countDownTimerCustom.resume()
    }

    /** Each word of the stage: its item id, meaning and whether it was found. */
    fun getQuizMap(): Map<String, Triple<Int, String, Boolean>> = _viewModel.quizMap

    private fun startStage() {
        val items = wordsOfLevel(SharedPreferenceManager.getInt(KEY_INFINITY_WORD_LEVEL, 0))
        // Unfound words go first: with level ids 1 to 6 and correctList [1, 2], newRound gets 3,
        // 4, 5, 6, 1, 2.
        _viewModel.newRound(items.filter { it.id !in correctList } + items.filter { it.id in correctList }, STAGE_WORD_COUNT, GRID_SIZE)
        binding.quizPageFiled.board = _viewModel.board.value
        binding.stageText.text = getString(R.string.alpha_cross_stage, stage.value)
        binding.stageClearContainer.root.visibility = View.GONE
        binding.playGameContainer.visibility = View.VISIBLE
        // The stage's time is counted from here and added to duration when the stage is cleared.
        currentStart = System.currentTimeMillis()
        countDownTimerCustom.start()
    }

    /** The stages play the words of [level] from now on, this stage first. */
    fun selectWordLevel(level: Int) {
        // Stored before startStage, which reads the level back from preferences.
        SharedPreferenceManager.putInt(KEY_INFINITY_WORD_LEVEL, level)
        startStage()
    }

    /** The stage after the one cleared. */
    fun startNextStage() {
        // Logs the step and builds a stage with the current stage number.
        EventLogger.sendEventLog("word_search_infinite_next_stage")
        startStage()
    }

    private fun onLineDrawn(start: Cell, end: Cell) {
        val board = binding.quizPageFiled.board ?: return
        val cells = board.line(start, end)
        // A null line gives a null word; a tap on a single cell does nothing.
        val word = cells?.let(board::wordOn)
        if (cells != null && word != null) {
            if (_viewModel.isFound(word)) return
            binding.quizPageFiled.markFound(cells)
            soundPoolManager.play(SoundPoolManager.Sound.Correct)
            // When markFound returns true, the last word of the stage was found.
            if (_viewModel.markFound(word)) clearStage()
        } else if (start != end) {
            // Unlike the timed mode, a wrong line counts as a miss only when WrongLineAction
            // reports it as not correct.
            lifecycleScope.launch { WrongLineAction.run(this@AlphaCrossInfinityActivity) { correct -> if (!correct) _viewModel.miss() } }
        }
    }

    private fun clearStage() {
        // The clock is paused while the clear screen shows; startStage starts it again.
        countDownTimerCustom.pause()
        // Only ids not yet listed are added: ids 3, 4, 5 and 6 after [1, 2] give [1, 2, 3, 4, 5,
        // 6].
        correctList += getQuizMap().values.map { it.first }.filter { it !in correctList }
        lifecycleScope.launch {
            StageClearBinder.bind(this@AlphaCrossInfinityActivity, hintWordAdapter, ScreenState.StageClear(stage.value), hintWordsViewModel.state)
            // Adds the time since the stage began: a stage started at 10,000 ms and read at 70,000
            // ms adds 60,000; currentStart then starts the count again.
            duration += System.currentTimeMillis() - currentStart
            currentStart = System.currentTimeMillis()
            saveUserData {
                // The TTS tutorial runs only after the save, and only when the clear screen offers
                // the review stage.
                if (binding.stageClearContainer.reviewStage.visibility == View.VISIBLE) TtsTutorialBinder.run(this@AlphaCrossInfinityActivity)
            }
        }
    }

    /** Saves the progress, then runs [next] on the main thread. */
    fun saveUserData(next: () -> Unit) {
        // The JSON is built before the launch, so it holds the progress as it was at the call.
        val data = Gson().toJson(InfinityUserData(stage.value, correctList.toList(), duration))
        lifecycleScope.launch {
            // The file is written on the IO dispatcher; next runs back on the lifecycle scope's
            // main dispatcher.
            withContext(Dispatchers.IO) { UserDataManager.save(data) }
            next()
        }
    }

    /** Starts the progress over, in the save file too. */
    fun initUserData() {
        stage.value = 1
        correctList.clear()
        duration = 0L
        wordLevelAsked = false
        // Written at once on the calling thread, unlike in saveUserData.
        UserDataManager.save(Gson().toJson(InfinityUserData(1, emptyList(), 0L)))
    }

    /** Shows the full-screen ad of [adType]; [nextBlock] gets "closed" or "failed" after it. */
    fun showNativeAd(adType: String, isModal: Boolean, nextBlock: (String) -> Unit) {
        // Turns the closed flag into "closed" or "failed" for nextBlock.
        showNativeAd(adType, forceShow = isModal, onClosedFunction = { closed -> nextBlock(if (closed) "closed" else "failed") })
    }

    private fun showMeanings(means: List<CrossWordViewModel.WordMean>) {
        binding.foundText.text = getString(R.string.alpha_cross_found_count, means.count { it.isHighlighted }, means.size)
        // All rows are rebuilt on each update, and found rows are dimmed to 0.2 alpha without
        // animation.
        binding.meanList.removeAllViews()
        means.forEach { mean ->
            val row = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.game_cross_item_mean, binding.meanList, true).root as TextView
            row.tag = mean.key
            row.text = if (mean.isHighlighted) "${mean.key}  ${mean.mean}" else "${mean.mean} (${mean.key.length})"
            row.alpha = if (mean.isHighlighted) 0.2f else 1f
        }
    }

    private fun requestHint(event: GameHintEvent) {
        // Only one hint runs at a time; the flag is cleared when a hint resumes the stage.
        if (!binding.quizPageFiled.hintInProgress.compareAndSet(false, true)) return
        val button = if (event.type == GameHintEvent.Type.POINT_HINT) binding.hint else binding.longHint
        if (button.hintCount > 0) {
            button.showHintCount(button.hintCount - 1)
            if (event.type == GameHintEvent.Type.POINT_HINT) showPointHint(true) else showLineHint()
        } else {
            // With no hints left, the clock and the music pause while the ad shows.
            countDownTimerCustom.pause()
            runCatching { mediaPlayer?.pause() }
            showRewardAd("word_search_infinite_hint", InfinityHintRewardListener(event, this))
        }
    }

    /** Circles the first letter of a word not found yet; with [resumeGame] the stage goes on. */
    fun showPointHint(resumeGame: Boolean, onShown: (() -> Unit)? = null) {
        _viewModel.nextPointHintWord()?.let { word ->
            binding.quizPageFiled.board?.placements?.get(word)?.let { binding.quizPageFiled.showPointHint(it.first()) }
        }
        // Without resumeGame, the clock stays paused and new hints stay blocked.
        if (resumeGame) {
            countDownTimerCustom.resume()
            binding.quizPageFiled.hintInProgress.set(false)
        }
        onShown?.invoke()
    }

    /** Draws the whole line of a word not found yet, then the stage goes on. */
    fun showLineHint() {
        _viewModel.nextLineHintWord()?.let { word ->
            binding.quizPageFiled.board?.placements?.get(word)?.let { binding.quizPageFiled.showLineHint(it) }
        }
        countDownTimerCustom.resume()
        binding.quizPageFiled.hintInProgress.set(false)
    }

    companion object {
        private const val REVIEW_STAGE_CONFIRM_TAG = "review_stage_confirm_dialog"
        private const val WORD_LEVEL_TAG = "infinity_word_level_dialog"
        const val KEY_INFINITY_WORD_LEVEL = "INFINITY_WORD_LEVEL"
        /**
         * A stage hides 4 words in a 5 by 5 grid.
         */
        const val STAGE_WORD_COUNT = 4
        const val GRID_SIZE = 5
        const val KEY_INFINITY_POINT_HINTS = "INFINITY_POINT_HINTS"
        const val KEY_INFINITY_LINE_HINTS = "INFINITY_LINE_HINTS"
        const val KEY_INFINITY_TUTORIAL_DONE = "INFINITY_TUTORIAL_DONE"

        /** The words of a level of the word-level choice: 0 the study list, else the items of that learn level. */
        fun wordsOfLevel(level: Int): List<Item3> = if (level == 0) WordBitItemManger.studyList() else EditedDataManager.itemsOf(level)
    }
}
