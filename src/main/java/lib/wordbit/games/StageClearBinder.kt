/*
 * Shows the stage-clear screen, fills it with the finished stage's totals, advances the activity's
 * stage counter and wires the buttons that either start the next stage or lead through a native ad
 * to a review stage. bind increments activity.stage early, so the five-stage check, the click
 * handlers and the review intent all read the new number. The quiz answers are rebuilt on a
 * separate IO coroutine and pushed into viewState, apart from the view setup done in order on the
 * caller's context.
 */
package lib.wordbit.games

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.data.WordBitItemManger

/**
 * 스테이지 클리어 화면 표시 및 다음 스테이지 / 리뷰 이동.
 */
internal object StageClearBinder {

    suspend fun bind(
        activity: AlphaCrossInfinityActivity,
        lettersAdapter: HintWordAdapter,
        stageClearState: AlphaCrossInfinityActivity.ScreenState.StageClear,
        viewState: MutableStateFlow<HintWordsViewModel.State>
    ) {
        // Set final data to views
        activity.binding.stageClearContainer.wordList.adapter = lettersAdapter
        activity.binding.stageClearContainer.currentStage.text = stageClearState.stage.toString()
        // The label is built from stageClearState.stage, not from activity.stage, so it does not
        // depend on the increment on the next line.
        activity.binding.stageClearContainer.nextStageName = "Stage ${stageClearState.stage + 1}"
        // Must stay before the modulo check and before the review launch, both of which read
        // stage.value and expect the incremented number.
        activity.stage.update { it + 1 }
        activity.binding.stageClearContainer.totalWordCount.text = activity.correctList.size.toString()

        // Elapsed milliseconds from earlier stages plus the time since currentStart, e.g. 60000 +
        // 15000 gives the duration for 75 seconds.
        activity.binding.stageClearContainer.totalDuration.text = GameUtils.formatDuration(
            activity.duration + (System.currentTimeMillis() - activity.currentStart)
        )

        // The launched job is not awaited, so bind can return and show the screen before the
        // answers are published.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Each quiz value is destructured: the first part is the item lookup key and the first
            // HintWord argument, the third is the second argument, and the middle part is ignored.
            val keys = activity.getQuizMap().values.map { (first, _, third) ->
                val data = WordBitItemManger.findItem(first)
                HintWord(first, third, item = data)
            }
            viewState.update { it.copy(answers = keys, lastUpdateTime = System.currentTimeMillis()) }
        }

        // Flushes pending data binding such as nextStageName before the container becomes visible.
        activity.binding.stageClearContainer.executePendingBindings()
        activity.binding.playGameContainer.visibility = View.GONE
        activity.binding.stageClearContainer.root.visibility = View.VISIBLE

        // Animation failures are swallowed so the button setup below still runs.
        try {
            activity.binding.stageClearContainer.congratulationLottie.apply {
                cancelAnimation()
                clearAnimation()
                playAnimation()
            }
        } catch (e: Throwable) {

        }
        activity.binding.levelClearContainer.root.visibility = View.GONE
        // stage.value - 1 is the number before the increment: 5 becomes 6, and 6 - 1 = 5 gives 0,
        // so the review branch runs; 3 becomes 4, and 3 % 5 = 3, so the normal next button shows.
        if ((activity.stage.value - 1) % 5 != 0) {
            activity.binding.stageClearContainer.nextStage.visibility = View.VISIBLE
            activity.binding.stageClearContainer.reviewStage.visibility = View.GONE

            activity.binding.stageClearContainer.nextStage.setOnClickListener { view ->
                onNextStageClick(activity, view)
            }
        } else {
            activity.binding.stageClearContainer.reviewStage.visibility = View.VISIBLE
            // Skipping the review stage is offered only once its tutorial has been seen
            val tutorialSeen = withContext(Dispatchers.IO) {
                !SharedPreferenceManager.getBoolean("SHOW_REVIEW_STAGE_TUTORIAL", true)
            }
            activity.binding.stageClearContainer.nextStage.visibility =
                if (tutorialSeen) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            activity.binding.stageClearContainer.reviewStage.setOnClickListener { view ->
                onReviewClick(activity, view)
            }
            // In this branch nextStage acts as a skip button that opens a confirmation dialog
            // instead of starting the stage directly.
            activity.binding.stageClearContainer.nextStage.setOnClickListener { view ->
                onSkipReviewClick(activity, view)
            }
        }
    }

    fun onReviewClick(activity: AlphaCrossInfinityActivity, view: View) {
        // The ad and the review launch happen only inside the save callback, so the data is saved
        // first.
        activity.saveUserData {
            showReviewAd(activity)
        }

    }

    private fun showReviewAd(activity: AlphaCrossInfinityActivity) {
        EventLogger.sendEventLog("word_search_infinite_go_review_stage")
        activity.showNativeAd(
            "game_choose_move",
            isModal = true,
            nextBlock = {
                launchReviewStageAfterAd(activity, it)
            }

        )
    }

    private fun launchReviewStageAfterAd(
        activity: AlphaCrossInfinityActivity,
        result: String
    ) {
        activity.lifecycleScope.launch {
            // Suspends until the activity is resumed, for example after a modal ad closes. If the
            // lifecycle ends first, lifecycleScope cancels the coroutine and nothing is launched.
            activity.lifecycle.withResumed { }
            val intent =
                Intent(activity, AlphaCrossReviewInfinityActivity::class.java).putExtra(
                    "stage",
                    activity.stage.value
                )
            // The stage extra carries the already incremented value from bind.
            activity.activityLauncher.launch(intent)
        }
    }


    fun onSkipReviewClick(activity: AlphaCrossInfinityActivity, view: View) {
        activity._viewModel.showSkipReviewStageConfirmDialog()
    }

    fun onNextStageClick(activity: AlphaCrossInfinityActivity, view: View) {
        activity.startNextStage()
    }
}
