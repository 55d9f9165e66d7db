/*
 * Turns the clock and "HH:mm" strings into seconds since midnight, so LockScreenReceiver can
 * compare them as one Int range.
 */
package lib.wordbit.monitoring

import java.util.Calendar

/**
 * Times of day in seconds since midnight, for the alarm time range "HH:mm-HH:mm": a start counts
 * from the first second of its minute, an end to the last.
 */
object AlarmTimeLogic {

    fun getCurrentTime(): Int {
        val now = Calendar.getInstance()
        return now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
    }

    /** "HH:mm" in seconds since midnight. */
    fun parseTime(time: String, isStart: Boolean): Int {
        // Needs at least two parts that are numbers; other input throws.
        val (hour, minute) = time.split(":").map { it.trim().toInt() }
        // For example, "07:30" is 27000 as a start and 27059 as an end.
        return hour * 3600 + minute * 60 + if (isStart) 0 else 59
    }
}
