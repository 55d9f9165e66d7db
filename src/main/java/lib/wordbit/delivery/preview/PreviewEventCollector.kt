/*
 * Turns matching-game events from the preview view model into view changes on the activity's list
 * of inflated item rows, each row holding a content button and a mean button. Selection events
 * reset the previously selected button and highlight the new one, and a deselect clears the view
 * model's current selection. A correct pair disables both buttons, shows their Lottie views, plays
 * sound 2 and starts two animation coroutines. A wrong pair blocks clicks on every row, marks both
 * buttons, plays sound 1, vibrates and takes one heart from the stored count.
 */
package lib.wordbit.delivery.preview

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R

internal class PreviewEventCollector(private val activity: PreviewMatchingActivity) : FlowCollector<PreviewViewModel.Event> {
    /**
     * Each emitted event is handled synchronously before emit returns, so events take effect in
     * the order the flow delivers them.
     */
    override suspend fun emit(value: PreviewViewModel.Event) = handleEvent(value)

    /**
     * The when is used as a Unit expression, so every branch must yield Unit. Every index read
     * from an event must be a valid position in inflateviewList, or the list lookup throws.
     */
    private fun handleEvent(event: PreviewViewModel.Event): Unit = when (event) {
        is PreviewViewModel.Event.SelectMeanEvent -> {
            val previousIndex = event.previousIndex
            CLog.d("PREVIEW_DEBUG","previous - > ${previousIndex} slect ->${event.index}")
            // A deselect resets only the tapped row; previousIndex is not consulted on this path.
            if (event.isDeselect) {
                activity.viewModel.nowSelectMeanWord = null
                val itemView = activity.inflateviewList[event.index]
                itemView.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                itemView.imgMatchMean.visibility = View.GONE
            } else {
                // A null previousIndex means nothing was selected before, so only the new row is
                // highlighted. For example, previous 1 and index 3 resets row 1 and highlights row
                // 3.
                if (previousIndex != null){
                    val prevItemView = activity.inflateviewList[previousIndex]
                    prevItemView.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                    prevItemView.imgMatchMean.visibility = View.GONE
                }
                val itemView = activity.inflateviewList[event.index]
                itemView.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                itemView.imgMatchMean.visibility = View.VISIBLE
            }
        }
        is PreviewViewModel.Event.SelectContentEvent -> {
            if (event.isDeselect) {
                activity.viewModel.nowSelectContentWord = null
                val itemView = activity.inflateviewList[event.index]
                itemView.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                itemView.imgMatchContent.visibility = View.GONE
            } else {
                // Same steps as the mean branch, but here previousIndex is read only on the select
                // path.
                val previousIndex = event.previousIndex
                if (previousIndex != null){
                    val prevItemView = activity.inflateviewList[previousIndex]
                    prevItemView.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                    prevItemView.imgMatchContent.visibility = View.GONE
                }
                val itemView = activity.inflateviewList[event.index]
                itemView.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                itemView.imgMatchContent.visibility = View.VISIBLE
            }
        }
        is PreviewViewModel.Event.CorrectEvent -> {
            EventLogger.sendEventLog("preview_match_correct")

            val content = activity.inflateviewList[event.contentIndex]
            // Decremented once for each correct event handled here.
            activity.problemCount--
            content.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
            content.textMatchContent.setTextColor(activity.resources.getColor(R.color.match_content_color_deem, null))
            content.imgMatchContent.visibility = View.GONE
            content.imgContentCorrect.visibility = View.VISIBLE
            // Disabling the button keeps a matched content from being selected again.
            content.btnMatchContent.isEnabled = false
            content.lottieMatchContent.visibility = View.VISIBLE
            // CorrectAnimationListener receives the row and the event itself, so it can act on
            // this pair when the content Lottie reports progress.
            content.lottieMatchContent.addAnimatorListener(CorrectAnimationListener(activity, content, event))

            val mean = activity.inflateviewList[event.meanIndex]
            mean.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
            mean.btnMatchMean.isEnabled = false
            mean.imgMeanCorrect.visibility = View.VISIBLE
            mean.imgMatchMean.visibility = View.GONE
            mean.textMatchMean.setTextColor(activity.resources.getColor(R.color.match_mean_color_deem, null))
            mean.lottieMatchMean.visibility = View.VISIBLE
            mean.lottieMatchMean.addAnimatorListener(HideMeanAnimationListener(activity, mean))

            // Sound index 2 is played for a correct pair and 1 for a wrong one.
            activity.playSoundPoolWithCoroutine(2)
            // Two separate Animation instances are loaded so the content and mean buttons each run
            // their own copy.
            val contentBtnAni = AnimationUtils.loadAnimation(activity, R.anim.match_correct_ani)
            val meanBtnAni = AnimationUtils.loadAnimation(activity, R.anim.match_correct_ani)

            // This launch and the next run independently on the main dispatcher; neither waits for
            // the other, and both are cancelled with the activity's lifecycle scope.
            activity.lifecycleScope.launch(Dispatchers.Main){
                activity.startMatchAnimations(mean, contentBtnAni, content, meanBtnAni)
            }

            activity.lifecycleScope.launch(Dispatchers.Main){
                activity.playMatchAnimations(content, mean)
            }
            // launch returns a Job, so an explicit Unit keeps this branch's value typed as Unit.
            Unit
        }
        is PreviewViewModel.Event.WrongEvent -> {
            val itemViewList = activity.inflateviewList
            // Clicks are blocked on every row, not just the wrong pair; nothing in this branch
            // makes them clickable again.
            for (item in itemViewList) {
                item.btnMatchContent.isClickable = false
                item.btnMatchMean.isClickable = false
            }

            val content = itemViewList[event.contentIndex]
            content.textMatchContent.setTextColor(activity.resources.getColor(R.color.quiz_result_bg_wrong, null))
            content.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
            content.imgMatchContent.visibility = View.GONE

            val mean = itemViewList[event.meanIndex]
            mean.textMatchMean.setTextColor(activity.resources.getColor(R.color.quiz_result_bg_wrong, null))
            mean.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
            mean.imgMatchMean.visibility = View.GONE

            activity.playSoundPoolWithCoroutine(1)
            activity.doVibrate()
            // The heart count is read from shared preferences under the key from
            // getUserHeartCount, defaulting to 3 when unset.
            val curHeart = SharedPreferenceManager.getInt(PreviewMatchingActivity.getUserHeartCount(), 3)
            CLog.d("PREVIEW_DEBUG","cur -> ${curHeart}")
            val newHeart = curHeart - 1
            // With 1 heart stored, newHeart is 0: the hearts are redrawn with 0, noHeartAd is
            // called, and no preference is written here. With 3 stored, newHeart is 2: heartLottie
            // runs for the wrong content row and 2 is saved.
            if (newHeart == 0){
                activity.initHeart(newHeart)
                activity.noHeartAd()
            }else {
                activity.heartLottie(false, event.contentIndex)
                SharedPreferenceManager.putInt(PreviewMatchingActivity.getUserHeartCount(), newHeart)
            }
        }
    }
}
