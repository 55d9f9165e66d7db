package lib.wordbit.games

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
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
class AlphaCrossReviewInfinityActivity : BaseActivity2() {

    lateinit var binding: ActivityAlphaCrossBinding

    val _viewModel: CrossWordViewModel by lazy { ViewModelProvider(this)[CrossWordViewModel::class.java] }

    private lateinit var soundPoolManager: SoundPoolManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlphaCrossBinding.inflate(layoutInflater)
        setContentView(binding.root)
        soundPoolManager = SoundPoolManager(this)
        val stage = intent.getIntExtra("stage", 1)
        binding.timeText.text = getString(R.string.alpha_cross_review_stage)
        listOf(binding.hint, binding.longHint, binding.pause).forEach { it.visibility = View.GONE }

        UserDataManager.setFileName(infinitySaveFileName())
        val found = UserDataManager.load()?.let { Gson().fromJson(it, InfinityUserData::class.java) }?.correctList.orEmpty()
        _viewModel.newRound(found.mapNotNull(WordBitItemManger::findItem).shuffled(), WORD_COUNT, GRID_SIZE)
        binding.quizPageFiled.board = _viewModel.board.value
        binding.quizPageFiled.onLineDrawn = { start, end -> onLineDrawn(start, end, stage) }

        lifecycleScope.launch { _viewModel.evenMeanMap.collect(::showMeanings) }
        lifecycleScope.launch {
            _viewModel.misses.collect { binding.missText.text = getString(R.string.alpha_cross_miss_count, it) }
        }
    }

    override fun onDestroy() {
        soundPoolManager.release()
        super.onDestroy()
    }

    private fun onLineDrawn(start: Cell, end: Cell, stage: Int) {
        val board = binding.quizPageFiled.board ?: return
        val cells = board.line(start, end)
        val word = cells?.let(board::wordOn)
        if (cells != null && word != null) {
            if (_viewModel.isFound(word)) return
            binding.quizPageFiled.markFound(cells)
            soundPoolManager.play(SoundPoolManager.Sound.Correct)
            if (_viewModel.markFound(word)) {
                EventLogger.sendEventLog("word_search_infinite_review_stage_complete")
                setResult(RESULT_OK, Intent().putExtra("stage", stage))
                finish()
            }
        } else if (start != end) {
            _viewModel.miss()
            soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
        }
    }

    private fun showMeanings(means: List<CrossWordViewModel.WordMean>) {
        binding.foundText.text = getString(R.string.alpha_cross_found_count, means.count { it.isHighlighted }, means.size)
        binding.meanList.removeAllViews()
        means.forEach { mean ->
            val row = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.game_cross_item_mean, binding.meanList, true).root as TextView
            row.text = if (mean.isHighlighted) "${mean.key}  ${mean.mean}" else "${mean.mean} (${mean.key.length})"
            row.alpha = if (mean.isHighlighted) 0.2f else 1f
        }
    }

    companion object {
        const val WORD_COUNT = 8
        const val GRID_SIZE = 6
    }
}
