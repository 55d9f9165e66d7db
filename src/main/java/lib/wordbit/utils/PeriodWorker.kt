/*
 * Asks AppManager to start the lock-screen service, passing the tag "period_worker", and always
 * reports success.
 */
package lib.wordbit.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.wordbit.AppManager

/**
 * Every 6 hours: starts the lock-screen service again in case the system stopped it.
 */
class PeriodWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        AppManager.startLockScreenService("period_worker")
        return Result.success()
    }
}
