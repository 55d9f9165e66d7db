/*
 * onCreate loads the words through items(), lays out one row per word and sets remaining to the
 * count. selectedWord holds a tapped word until a meaning is tapped. matchMean then either counts
 * a miss or hides the pair and lowers remaining. At zero, checkEndGame logs and posts the nudge,
 * then leaves through finishWithResult, just like the close button.
 */
package lib.wordbit.delivery.matching

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import lib.page.core.util.EventLogger
import lib.wordbit.LockScreenActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.ActivityMatchingGameBinding
import lib.wordbit.databinding.ItemMatchingGameBinding
import lib.wordbit.moreinfo.dao.PreferenceUtils
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus

/**
 * The matching game over the words studied lately: the ids a notification passes in "data" (a
 * JSON list), or else the matching history. The words and their meanings stand in two shuffled
 * columns; a word tapped and then its meaning leave the board, a wrong meaning counts a miss.
 * Clearing the board ends the game and nudges the main screen ("match"). Opened as a delivery
 * ("from_delivery"), closing it reports "delivery_done" and moves the match delivery time on.
 */
class MatchingGameActivity : LockScreenActivity() {

    lateinit var binding: ActivityMatchingGameBinding
    val inflateviewList = arrayListOf<ItemMatchingGameBinding>()

    /** The word picked and waiting for its meaning. */
    private var selectedWord: Pair<Item3, View>? = null
    /**
     * Pairs still on the board; only a correct match lowers it.
     */
    private var remaining = 0
    var missCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_matching_game)
        binding.btnClose.setOnClickListener { finishWithResult() }

        val items = items()
        // With nothing to match, the activity closes at once but still reports its result.
        if (items.isEmpty()) {
            finishWithResult()
            return
        }
        remaining = items.size
        showMissCount()
        // Two independent shuffles of the same items are zipped. Each row thus pairs a random word
        // with a random meaning, yet every meaning appears exactly once; for A, B, C the rows
        // might be A-c, B-a, C-b.
        items.shuffled().zip(items.shuffled()).forEach { (word, mean) ->
            val row = inflateRow(word, mean)
            inflateviewList.add(row)
            binding.layoutMainProblem.addView(row.root)
        }
    }

    /** A row: a word of the left column and a meaning of the right one. */
    private fun inflateRow(word: Item3, mean: Item3): ItemMatchingGameBinding {
        val row = ItemMatchingGameBinding.inflate(layoutInflater)
        row.layoutMylistBtnMother.visibility = View.GONE
        listOf(row.imgMatchContent, row.imgContentCorrect, row.imgMatchMean, row.imgMeanCorrect).forEach { it.visibility = View.GONE }

        row.textMatchContent.text = TagsHandler.plainTags(word.content)
        row.textMatchContentCategory.text = word.category?.name ?: ""
        row.textMatchMean.text = TagsHandler.plainTags(UiUtil.getMeaning(mean))

        // Tapping a word unselects any earlier pick, so at most one word waits for a meaning.
        row.btnMatchContent.setOnClickListener { view ->
            selectedWord?.second?.isSelected = false
            view.isSelected = true
            selectedWord = word to view
        }
        row.btnMatchMean.setOnClickListener { view -> matchMean(mean, view) }
        return row
    }

    /** A meaning tapped after a word: the pair leaves the board, or a miss counts and both stay. */
    private fun matchMean(mean: Item3, meanView: View) {
        // A meaning tapped with no word picked is ignored; otherwise the pick is cleared, right or
        // wrong.
        val (word, wordView) = selectedWord ?: return
        selectedWord = null
        wordView.isSelected = false
        // Items are compared by UiUtil.getMeaning's result, not by identity, so a word is accepted
        // with any meaning equal to its own. On a miss, both views stay visible.
        if (UiUtil.getMeaning(word) != UiUtil.getMeaning(mean)) {
            missCount++
            showMissCount()
            EventLogger.sendEventLog("match_wrong")
            return
        }
        // INVISIBLE keeps the views' space, so the remaining rows do not shift.
        wordView.visibility = View.INVISIBLE
        meanView.visibility = View.INVISIBLE
        remaining--
        if (remaining == 0) checkEndGame()
    }

    private fun showMissCount() {
        binding.txtMissCount.text = getString(R.string.txt_matching_miss_count, missCount)
    }

    fun checkEndGame() {
        EventLogger.sendEventLog("match_complete")
        EventBus.getDefault().post(MatchNudgeEvent("match"))
        finishWithResult()
    }

    private fun finishWithResult() {
        // Without the delivery flag, the result is still RESULT_OK, with delivery_done set to
        // false.
        if (intent.getBooleanExtra("from_delivery", false)) PreferenceUtils.setMatchDeliveryDone()
        setResult(RESULT_OK, Intent().putExtra("delivery_done", intent.getBooleanExtra("from_delivery", false)))
        finish()
    }

    /** The items named in "data", or else the matching history; only those with a meaning to match. */
    private fun items(): List<Item3> {
        val data = intent.getStringExtra("data")
        // A missing, empty or unparseable data string falls back to the matching history;
        // runCatching swallows the parse failure.
        val ids = if (data.isNullOrEmpty()) null else runCatching { Gson().fromJson(data, Array<Int>::class.java) }.getOrNull()
        // Ids with no loaded item are dropped, so the board can be smaller than the id list.
        val items = ids?.mapNotNull { WordBitItemManger.findItem(it) } ?: DataManager.getMatchingHistory()
        return items.filter { !UiUtil.getMeaning(it).isNullOrEmpty() }
    }
}
