/*
 * Reads the matching history and shows the match-game notification with the entries' ids, but only
 * if there are any. It always reports success, so an empty history is not retried sooner.
 */
package lib.wordbit.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.wordbit.data.user.DataManager
import lib.wordbit.monitoring.NotificationUtil

/**
 * Every 6 hours while the match-game notification is on: invites to the matching game when there
 * are studied words to match.
 */
class MatchGameNotiWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val items = DataManager.getMatchingHistory()
        if (items.isNotEmpty()) {
            NotificationUtil.showMatchGameNotification(applicationContext, items.map { it.id })
        }
        return Result.success()
    }
}
