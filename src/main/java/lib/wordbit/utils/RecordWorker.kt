/*
 * Works with four preference keys: the day being counted, its running count, the count of the last
 * finished day, and the day last logged. When the stored day is not today, the count moves to the
 * yesterday key and resets to 0. Separately, the yesterday count is sent at most once per calendar
 * day, guarded by the logged-day key.
 */
package lib.wordbit.utils

import android.content.Context
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

/**
 * Records the launches of the main screen: MainActivity counts them per day under these keys, and
 * this worker (every 10 hours, on a network) logs yesterday's count once a new day has begun.
 */
class RecordWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // The date uses the device's default time zone; Locale.US keeps the digits ASCII so the
        // strings compare reliably.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val day = SharedPreferenceManager.get(KEY_YYYYMMDD, "")
        // An empty stored day means counting has not started, so nothing moves. If several days
        // have passed, the moved value is the total of the last day counted, not of the literal
        // day before.
        if (day.isNotEmpty() && day != today) {
            // The first run on a new day moves the count, as MainActivity does on its first launch.
            SharedPreferenceManager.put(KEY_YESTERDAY_COUNT, SharedPreferenceManager.get(KEY_COUNT, 0))
            SharedPreferenceManager.put(KEY_COUNT, 0)
            SharedPreferenceManager.put(KEY_YYYYMMDD, today)
        }
        // The day is written before the log call, so a second run on the same day sends nothing.
        // On the very first run the yesterday count is still 0, and 0 is sent.
        if (SharedPreferenceManager.get(KEY_RECORDED_DAY, "") != today) {
            SharedPreferenceManager.put(KEY_RECORDED_DAY, today)
            EventLogger.sendEventLog("main_launch_count_yesterday", Bundle().apply {
                putInt("count", SharedPreferenceManager.get(KEY_YESTERDAY_COUNT, 0))
            })
        }
        return Result.success()
    }

    companion object {
        const val KEY_YYYYMMDD = "record_yyyymmdd"
        const val KEY_COUNT = "record_count"
        const val KEY_YESTERDAY_COUNT = "record_yesterday_count"
        private const val KEY_RECORDED_DAY = "record_logged_day"
    }
}
