/*
 * Typed getters and setters over SharedPreferenceManager for the study deliveries (interval
 * review, match and preview match games), the match nudge and a promotion icon counted per day. A
 * version key marks the store's layout: initialize stamps a new store as 2, and upgradePreferences
 * moves a version-1 store to 2 by restarting the interval count. Times are epoch milliseconds, and
 * the default intervals are multiples of HOUR.
 */
package lib.wordbit.moreinfo.dao

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.page.core.SharedPreferenceManager

/** Preferences of the deliveries (interval review, match games), the match nudge and the promotion icon. */
object PreferenceUtils {
    const val KEY_REVIEW_VISITED = "key_review_visited"
    /** A match delivery time that is always due. */
    const val DEFAULT_MATCH_DELIVERY_TIME = 0L

    private const val KEY_VERSION = "preference_version"
    private const val KEY_INTERVAL_COUNT = "interval_count"
    private const val KEY_INTERVAL_READY = "interval_review_ready"
    private const val KEY_NUDGE_TIME = "nudge_game_time"
    private const val KEY_MATCH_TIME = "match_delivery_time"
    private const val KEY_MATCH_TIME_UPDATED = "match_time_updated"
    private const val KEY_PREVIEW_MATCH_TIME = "preview_match_delivery_time"
    private const val KEY_ICON_COUNT = "icon_count"
    private const val KEY_WANT_DAY = "icon_want_day"
    private const val KEY_CONFIG_WANT_DAY = "icon_config_want_day"
    private const val KEY_MAX_COUNT = "icon_max_count"
    private const val KEY_LAST_DAY = "icon_last_day"
    /**
     * One hour in milliseconds; the L suffix keeps products with it, such as 24 * HOUR, in Long.
     */
    private const val HOUR = 60 * 60 * 1000L

    /** A store without a version is new and starts at the current one; a stored version 1 waits for upgradePreferences. */
    fun initialize() {
        // Presence is checked instead of the value, because getPreferenceVersion reports a missing
        // version as 1. Read before initialize, a new store would look like an old one.
        if (!SharedPreferenceManager.get().contains(KEY_VERSION)) {
            SharedPreferenceManager.putInt(KEY_VERSION, 2)
        }
    }

    fun getPreferenceVersion(): Int = SharedPreferenceManager.get(KEY_VERSION, 1)

    /** Version 2 counts the interval review from the upgrade on. */
    fun upgradePreferences() {
        // Both writes are fixed values, so running the upgrade twice leaves the same store.
        SharedPreferenceManager.putInt(KEY_INTERVAL_COUNT, 0)
        SharedPreferenceManager.putInt(KEY_VERSION, 2)
    }

    /** Items studied since the last interval review. */
    fun getIntervalCount(): Int = SharedPreferenceManager.get(KEY_INTERVAL_COUNT, 0)

    fun setIntervalCount(count: Int) = SharedPreferenceManager.putInt(KEY_INTERVAL_COUNT, count)

    /** How many items an interval review holds. */
    fun getIntervalReviewSize(): Int = SharedPreferenceManager.get("interval_review_size", 10)

    fun isIntervalReviewReady(): Boolean = SharedPreferenceManager.get(KEY_INTERVAL_READY, false)

    fun setIntervalReviewReady(ready: Boolean) = SharedPreferenceManager.putBoolean(KEY_INTERVAL_READY, ready)

    /**
     * These keys are string literals, not constants; setDeliveryDisabled and setWordFirst below
     * must use the same text.
     */
    fun isDeliveryDisabled(): Boolean = SharedPreferenceManager.get("delivery_disabled", false)

    fun isWordFirst(): Boolean = SharedPreferenceManager.get("review_word_first", true)

    /** When the next match nudge may show. */
    fun getNudgeGameTime(): Long = SharedPreferenceManager.get(KEY_NUDGE_TIME, 0L)

    fun setNudgeGameTime(time: Long) = SharedPreferenceManager.putLong(KEY_NUDGE_TIME, time)

    /** The time between two match nudges. */
    fun getNudgeDefalutGameTime(): Long = SharedPreferenceManager.get("nudge_game_interval", 24 * HOUR)

    fun isMatchDeliveryOn(): Boolean = SharedPreferenceManager.get("match_delivery_on", true)

    /** When the match game is delivered next. */
    fun getMatchDeliveryTime(): Long = SharedPreferenceManager.get(KEY_MATCH_TIME, DEFAULT_MATCH_DELIVERY_TIME)

    fun setMatchDeliveryTime(time: Long) = SharedPreferenceManager.putLong(KEY_MATCH_TIME, time)

    /** The time between two match game deliveries. */
    fun getMatchingGameInterval(): Long = SharedPreferenceManager.get("match_interval", 6 * HOUR)

    /** The match game was played as a delivery: it is due again at the first interval step after now. */
    fun setMatchDeliveryDone() {
        val now = System.currentTimeMillis()
        val time = getMatchDeliveryTime()
        // Moves ahead by whole intervals to the first step after now. For example, with a 6 h
        // interval (21,600,000) and now 50,000,000 ms past the stored time, 50,000,000 /
        // 21,600,000 = 2, plus 1 is 3, so the new time is stored time + 64,800,000. A time still
        // in the future is left alone.
        if (time <= now) setMatchDeliveryTime(time + ((now - time) / getMatchingGameInterval() + 1) * getMatchingGameInterval())
    }

    /**
     * True until setMatchTimeUpdated runs once; nothing here clears the flag.
     */
    fun isMatchTimeUpdateNeeded(): Boolean = !SharedPreferenceManager.get(KEY_MATCH_TIME_UPDATED, false)

    fun setMatchTimeUpdated() = SharedPreferenceManager.putBoolean(KEY_MATCH_TIME_UPDATED, true)

    fun isPreviewMatchDeliveryOn(): Boolean = SharedPreferenceManager.get("preview_match_delivery_on", true)

    /** When the preview matching game is delivered next. */
    fun getPreviewMatchDeliveryTime(): Long = SharedPreferenceManager.get(KEY_PREVIEW_MATCH_TIME, 0L)

    fun setPreviewMatchDeliveryTime(time: Long) = SharedPreferenceManager.putLong(KEY_PREVIEW_MATCH_TIME, time)

    /** The time between two preview matching games. */
    fun getPreviewMatchingGameInterval(): Long = SharedPreferenceManager.get("preview_match_interval", HOUR)

    /** Taps on the promotion icon and its notice, counted per day. */
    fun getIconCount(): Int = SharedPreferenceManager.get(KEY_ICON_COUNT, 0)

    fun updateIconCount() {
        // Each count also stamps today, so getLastDay shows whether the count belongs to today.
        SharedPreferenceManager.putInt(KEY_ICON_COUNT, getIconCount() + 1)
        SharedPreferenceManager.putString(KEY_LAST_DAY, today())
    }

    /** Starts a new day of the icon with [maxCount] as its limit. */
    fun resetIconCount(maxCount: Int) {
        // A maxCount of 0 makes the day's notice check false at once, since 0 < 0 fails.
        SharedPreferenceManager.putInt(KEY_ICON_COUNT, 0)
        SharedPreferenceManager.putInt(KEY_MAX_COUNT, maxCount)
        SharedPreferenceManager.putString(KEY_LAST_DAY, today())
    }

    /**
     * Afterwards the getters return their defaults: count 0, want day 0, last day "0" and a limit
     * of 0.
     */
    fun clearIconState() =
        listOf(KEY_ICON_COUNT, KEY_WANT_DAY, KEY_CONFIG_WANT_DAY, KEY_MAX_COUNT, KEY_LAST_DAY).forEach { SharedPreferenceManager.remove(it) }

    /** The last day the icon was counted, yyyyMMdd ("0" before any). */
    fun getLastDay(): String = SharedPreferenceManager.get(KEY_LAST_DAY, "0")

    fun getWantDay(): Int = SharedPreferenceManager.get(KEY_WANT_DAY, 0)

    fun setWantDay(day: Int) = SharedPreferenceManager.putInt(KEY_WANT_DAY, day)

    fun setConfigWantDay(day: Int) = SharedPreferenceManager.putInt(KEY_CONFIG_WANT_DAY, day)

    fun setMaxCount(count: Int) = SharedPreferenceManager.putInt(KEY_MAX_COUNT, count)

    /** The icon's notice shows until the icon was counted as often as the day's limit. */
    fun showAdCoupang(): Boolean = getIconCount() < SharedPreferenceManager.get(KEY_MAX_COUNT, 0)

    /**
     * Locale.US keeps the digits ASCII whatever the device's locale; the day follows the device's
     * time zone.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    fun setDeliveryDisabled(disabled: Boolean) = SharedPreferenceManager.putBoolean("delivery_disabled", disabled)
    fun setWordFirst(wordFirst: Boolean) = SharedPreferenceManager.putBoolean("review_word_first", wordFirst)
}
