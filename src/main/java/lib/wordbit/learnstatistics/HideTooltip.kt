/*
 * Hides the bottom tooltip with GONE, so it also takes no layout space.
 */
package lib.wordbit.learnstatistics

import android.view.View

@Suppress("unused")
internal class HideTooltip(private val activity: LearnStatisticsActivity) {
    suspend fun run() {
        activity.apply {
            binding.containerBottom.tooltip.visibility = View.GONE
        }
    }
}
