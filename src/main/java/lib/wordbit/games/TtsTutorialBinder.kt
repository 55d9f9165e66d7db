/*
 * Shows a TTS tutorial overlay on the review-stage container while a stored flag is true, and true
 * is its default. Tapping the next button or the overlay itself stores false and hides the
 * overlay, so later calls to run skip it.
 */
package lib.wordbit.games

import android.view.View
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R

/**
 * 리뷰 스테이지 진입 시 TTS 튜토리얼 오버레이 표시.
 */
internal object TtsTutorialBinder {

    fun run(activity: AlphaCrossInfinityActivity) {
        // With the default true, the overlay appears on every call until one of the click handlers
        // below writes false.
        if (SharedPreferenceManager.getBoolean("SHOW_TTS_TUTORIAL", true)) {
            activity.binding.reviewStageTtsContainer.content.setBackgroundResource(R.drawable.infinity_game_tutorial_info_background)
            activity.binding.reviewStageTtsContainer.content.text = activity.getString(R.string.game_tts_tutorial)
            activity.binding.reviewStageTtsContainer.next.setOnClickListener { view -> onTtsTutorialNextClick(activity, view) }
            activity.binding.reviewStageTtsContainer.root.setOnClickListener { view -> onTtsTutorialRootClick(activity, view) }
            activity.binding.reviewStageTtsContainer.root.visibility = View.VISIBLE
        }
    }

    fun onTtsTutorialNextClick(activity: AlphaCrossInfinityActivity, view: View) {
        // The flag is stored before hiding. Both handlers have the same effect, so either tap
        // dismisses the overlay for good.
        SharedPreferenceManager.setBoolean("SHOW_TTS_TUTORIAL", false)
        activity.binding.reviewStageTtsContainer.root.visibility = View.GONE
    }

    fun onTtsTutorialRootClick(activity: AlphaCrossInfinityActivity, view: View) {
        SharedPreferenceManager.setBoolean("SHOW_TTS_TUTORIAL", false)
        activity.binding.reviewStageTtsContainer.root.visibility = View.GONE
    }
}
