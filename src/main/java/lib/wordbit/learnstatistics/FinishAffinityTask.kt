/*
 * Sets a cancelled result, then finishes this activity and the ones below it that share its
 * affinity.
 */
package lib.wordbit.learnstatistics

import android.app.Activity
import androidx.core.app.ActivityCompat

@Suppress("unused")
internal class FinishAffinityTask(private val activity: LearnStatisticsActivity) {
    suspend fun run() {
        activity.setResult(Activity.RESULT_CANCELED)
        ActivityCompat.finishAffinity(activity)
    }
}
