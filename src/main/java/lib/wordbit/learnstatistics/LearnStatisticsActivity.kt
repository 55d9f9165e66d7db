/*
 * Shows one day's study report from the user database. onCreate stores the next report time when
 * the screen is opened by the delivery, picks the reported day, and fills the header and the
 * per-category progress rows. It then wires the buttons, the game entry and the time-attack
 * banner. Sharing and saving both go through captureReport, which suspends on a
 * CompletableDeferred until the capture steps complete it with the bitmap. getBitmapFromView draws
 * onto a bitmap filled with the background colour while the share and save buttons are invisible.
 */
package lib.wordbit.learnstatistics

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.databinding.ActivityLearnStatisticsBinding
import lib.wordbit.databinding.ItemStatisticsProgressBinding
import lib.wordbit.delivery.others.ImageExtension
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.checkTimeAttackNewSeasonBanner
import lib.wordbit.games.isGameFeatureEnabled
import lib.wordbit.games.lottieAnimationFlow
import lib.wordbit.games.startChooseGameActivity

/**
 * The daily report: the words learned on the day before "PASS_THROUGH_NAIN_DATE" (today without
 * it) and each category's progress, from the stored study history. Opened by the daily delivery
 * ("PASS_THROUGH_NAIN"), it moves the next report time to "PASS_THROUGH_NAIN_DATE" and the done
 * button reports "delivery_done"; the slider leaves the whole task. The report can be shared or
 * saved as an image.
 */
class LearnStatisticsActivity : LockScreenActivity() {

    /**
     * Set first in onCreate, and every other method reads it, so none of them may run before
     * setContentView.
     */
    lateinit var binding: ActivityLearnStatisticsBinding

    /** The capture drawing the report; BitmapCapture cancels it once the bitmap is handed over. */
    var screenjob: Job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_learn_statistics)
        // Lets the data-bound layout observe LiveData with this activity's lifecycle.
        binding.lifecycleOwner = this

        val fromDelivery = intent.getBooleanExtra("PASS_THROUGH_NAIN", false)
        val nextReport = intent.getStringExtra("PASS_THROUGH_NAIN_DATE")
        // Only a delivery open with a non-empty date moves the stored next report time; any other
        // open leaves it as it is.
        if (fromDelivery && !nextReport.isNullOrEmpty()) {
            SharedPreferenceManager.put(KEY_STATISTICS_LEARNED, nextReport)
        }
        if (intent.getBooleanExtra("from_noti", false)) EventLogger.sendEventLog("daily_report_open_noti")

        // Uses the date extra even when the screen was not opened by a delivery, so any caller can
        // pick the reported day.
        showReport(reportDay(nextReport))
        initListener(fromDelivery)
        initPlayGame()

        // The four lambdas, in order: show the banner, hide it, wire its close button, and wire a
        // tap on the banner itself.
        checkTimeAttackNewSeasonBanner(lifecycleScope, this, {
            binding.gameTimeAttackNewSeasonBanner.root.visibility = View.VISIBLE
        }, {
            binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
        }, {
            binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                EventLogger.sendEventLog("time_attack_new_season_banner_close")
                // The preference write runs on IO because commit blocks; the banner is hidden at
                // once, without waiting for the write.
                lifecycleScope.launch(Dispatchers.IO) { ClearSeasonBannerOnClose().run() }
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
            }
        }, {
            binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                EventLogger.sendEventLog("time_attack_new_season_banner_click")
                lifecycleScope.launch(Dispatchers.IO) { ClearSeasonBannerOnClick().run() }
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                // The same tap also opens the time-attack game.
                startActivity(Intent(this, AlphaCrossActivity::class.java))
            }
        })
    }

    /** The day reported: the day before the next report time, or today. */
    private fun reportDay(nextReport: String?): Calendar {
        val day = Calendar.getInstance()
        // Locale.US keeps the pattern's digits parseable whatever the device language. A string
        // that is not in "yyyy-MM-dd HH:mm" form parses to null, and the report falls back to now.
        val next = nextReport?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(it) }.getOrNull() }
        if (next != null) {
            day.time = next
            // Steps back one calendar day and keeps the hour and minute: a next report time of
            // 09:00 gives 09:00 on the previous day.
            day.add(Calendar.DATE, -1)
        }
        return day
    }

    /** The count learned that day, and per category studied that day its items studied so far of all. */
    private fun showReport(day: Calendar) {
        // The same day key bounds both ends of the first query, so learned holds only that day's
        // history.
        val dayKey = DataManager.dayOf(day.timeInMillis)
        val db = UserDBHelper.getInstance()
        // Ids with no matching item are dropped, so the count covers only items that are still
        // found.
        val learned = db.historyItemIds(dayKey, dayKey).mapNotNull { WordBitItemManger.findItem(it) }
        // FIRST_DAY as the lower bound takes all history up to and including the reported day.
        val studied = db.historyItemIds(FIRST_DAY, dayKey).mapNotNull { WordBitItemManger.findItem(it) }

        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
        // The date text always uses ASCII yyyy-MM-dd digits, through Locale.US.
        binding.txtReportDate.text = getString(R.string.txt_learn_statistics, date, learned.size)
        binding.txtLearnedCount.text = learned.size.toString()

        // Clears rows from any earlier fill.
        binding.layoutProgress.removeAllViews()
        // One row per category that has something learned that day: items learned in categories 3,
        // 3 and 5 give two rows.
        learned.map { it.categoryId }.distinct().forEach { categoryId ->
            val category = WordBitItemManger.getCategories().first { it.id == categoryId }
            // The bar counts what was studied in the category by that day, not only on it: 40
            // items studied in a 120-item category fill a third of the bar.
            val count = studied.count { it.categoryId == categoryId }
            // attachToRoot is true, so each row is added to layoutProgress as it is inflated.
            ItemStatisticsProgressBinding.inflate(layoutInflater, binding.layoutProgress, true).apply {
                txtCategory.text = category.name
                progress.max = category.itemCount
                progress.progress = count
                txtProgress.text = getString(R.string.txt_statistics_progress, count, category.itemCount)
            }
        }
    }

    private fun initListener(fromDelivery: Boolean) {
        // Both buttons capture first; a null bitmap skips the sharing or saving.
        binding.btnShare.onThrottleClick {
            EventLogger.sendEventLog("click_daily_report_share")
            // Runs in lifecycleScope, so a capture that is still waiting is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                captureReport()?.let { ImageExtension.shareImage(binding.root, it) }
            }
        }
        binding.btnSave.onThrottleClick {
            EventLogger.sendEventLog("click_daily_report_save")
            lifecycleScope.launch {
                captureReport()?.let { ImageExtension.saveImage(binding.root, it) }
            }
        }

        // This screen has no next step, only done.
        binding.containerBottom.txtBtnNext.visibility = View.GONE
        binding.containerBottom.txtBtnDone.onThrottleClick {
            EventLogger.sendEventLog("daily_report_done")
            // The caller gets RESULT_OK either way; delivery_done tells it whether the report came
            // from the delivery.
            setResult(RESULT_OK, Intent().putExtra("delivery_done", fromDelivery))
            finish()
        }
        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("daily_report_bottom_close")
            lifecycleScope.launch { FinishAffinityTask(this@LearnStatisticsActivity).run() }
        }
    }

    /** The play-game button with its invitation animation, and its tooltip for five seconds. */
    private fun initPlayGame() {
        // The button and its tooltip both follow this one flag, while the pulse stays hidden in
        // every case.
        val enabled = isGameFeatureEnabled(AppManager.constants.appName)
        binding.containerBottom.btnPlayGame.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.containerBottom.pulse.visibility = View.GONE
        binding.containerBottom.tooltip.visibility = if (enabled) View.VISIBLE else View.GONE
        // Without games, nothing else is wired and no animation runs.
        if (!enabled) return

        binding.containerBottom.btnPlayGame.onThrottleClick {
            EventLogger.sendEventLog("start_game_from_daily_report")
            startChooseGameActivity(this)
        }
        lifecycleScope.launch {
            try {
                // finally with NonCancellable makes HideTooltip run even when the wait is
                // cancelled, for example when the activity is destroyed first.
                DelayTask().run()
            } finally {
                withContext(NonCancellable) { HideTooltip(this@LearnStatisticsActivity).run() }
            }
        }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started, and
            // collectLatest cancels an unfinished PlayButtonAnimation when the next value arrives.
            // Each value is multiplied by 100 and truncated: 0.375 becomes 37.
            lottieAnimationFlow().flowWithLifecycle(lifecycle).collectLatest {
                PlayButtonAnimation(this@LearnStatisticsActivity, (it * 100).toInt()).run()
            }
        }
    }

    /** The whole scrolled report as one image, or null when it has no size yet. */
    private suspend fun captureReport(): Bitmap? {
        // The ObjectRef lets ScreenCapture complete the deferred that this call awaits; the call
        // suspends until it does.
        val ref = Ref.ObjectRef<CompletableDeferred<Bitmap?>>()
        ref.element = CompletableDeferred()
        ScreenCapture(false, ref, this).run()
        return ref.element.await()
    }

    /**
     * Draws the report's main layout into a bitmap of the given size on view's background, with the
     * share and save buttons hidden while it is drawn (BitmapCapture in screenjob).
     */
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        // createBitmap throws for zero or negative sizes, so those sizes return null instead.
        if (width <= 0 || height <= 0) return null
        // ARGB_8888 takes four bytes a pixel: a 1080 by 4000 capture needs 17,280,000 bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Areas the views leave transparent take the background colour, or white when the
        // background is not a plain colour.
        canvas.drawColor((view.background as? ColorDrawable)?.color ?: Color.WHITE)

        val ref = Ref.ObjectRef<CompletableDeferred<Bitmap?>>()
        ref.element = CompletableDeferred()
        // INVISIBLE keeps the buttons' space, so the layout being drawn does not shift.
        goneBtnForScreen(false)
        // LAZY, with start called after the assignment, makes screenjob refer to this job before
        // BitmapCapture runs. lifecycleScope's immediate main dispatcher could otherwise run the
        // body before the assignment.
        screenjob = lifecycleScope.launch(start = CoroutineStart.LAZY) {
            BitmapCapture(this@LearnStatisticsActivity, canvas, ref, bitmap).run()
        }
        screenjob.start()
        // Suspends until BitmapCapture completes the deferred with the bitmap.
        return ref.element.await()
    }

    /** Hides the share and save buttons for a capture (false), and shows them again once it is drawn (true). */
    fun goneBtnForScreen(isDrawn: Boolean) {
        val visibility = if (isDrawn) View.VISIBLE else View.INVISIBLE
        binding.btnShare.visibility = visibility
        binding.btnSave.visibility = visibility
    }

    /**
     * TOP_MENU_POPUP_TIME is 24 × 60 × 60 × 1000 = 86,400,000 ms, and getTtsDialogPopupInterval
     * returns that same value.
     */
    companion object {
        private const val KEY_STATISTICS_LEARNED = "KEY_STATISTICS_LEARNED"
        /**
         * Lower bound of the history query in showReport.
         */
        private const val FIRST_DAY = "00000000"

        /** The least time between two TTS-setting popups of the study screens: a day. */
        const val TOP_MENU_POPUP_TIME: Long = 24 * 60 * 60 * 1000L

        /** The least time between two TTS-setting popups of the chat screen. */
        fun getTtsDialogPopupInterval(): Long = TOP_MENU_POPUP_TIME
    }
}
