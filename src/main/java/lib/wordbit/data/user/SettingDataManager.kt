/*
 * Reads and writes the user's settings as SharedPreferenceManager values, each getter supplying
 * the default used while nothing is stored. Setters store what they are given without checking it
 * against the listed choices.
 */
package lib.wordbit.data.user

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import lib.page.core.SharedPreferenceManager

/** The user's settings, in the app's preferences. */
object SettingDataManager {
    private const val KEY_STUDY_MODE = "study_mode"
    private const val KEY_STUDY_ORDER = "study_order"

    /** The tab studied: "study", "cover", "quiz" or "random" (a tab drawn at each start). */
    fun getStudyMode(): String = SharedPreferenceManager.get(KEY_STUDY_MODE, "study")

    /**
     * Any string is stored, and getStudyMode hands it back unchanged.
     */
    fun setStudyMode(mode: String) = SharedPreferenceManager.putString(KEY_STUDY_MODE, mode)

    /** The order items come in: "planned" (the content's), "mix" (categories in turn), "alphabet" or "random". */
    fun getStudyOrder(): String = SharedPreferenceManager.get(KEY_STUDY_ORDER, "planned")

    fun setStudyOrder(order: String) = SharedPreferenceManager.putString(KEY_STUDY_ORDER, order)

    fun isIntervalReviewOn(): Boolean = SharedPreferenceManager.get("interval_review_on", true)

    fun isAlarmEnabled(): Boolean = SharedPreferenceManager.get("alarm_enabled", false)

    /** "HH:mm-HH:mm" */
    fun getAlarmTimeRange(): String = SharedPreferenceManager.get("alarm_time_range", "09:00-22:00")

    /** The study card is not shown over the lock screen. */
    fun isLockScreenOff(): Boolean = SharedPreferenceManager.get("lock_screen_off", false)

    /** A PIN is asked before the lock-screen study card. */
    fun isPinLockOn(): Boolean = SharedPreferenceManager.get("pin_lock_on", false)

    /** Speak each item as it is shown. */
    fun isAutoSpeak(): Boolean = SharedPreferenceManager.get("auto_speak", true)

    /** "us" or "uk": which of two pronunciations is shown. */
    fun getAccent(): String = SharedPreferenceManager.get("tts_accent", "us")

    fun isTtsAlarmEnabled(): Boolean = SharedPreferenceManager.get("tts_alarm_enabled", true)

    fun isRepeatEnabled(): Boolean = SharedPreferenceManager.get("repeat_enabled", true)

    /** Text sizes in sp. */
    fun getTextSize(): Int = SharedPreferenceManager.get("text_size_example", 15)

    /**
     * Sizes are stored as Int, and the float getters convert on read, so 40 becomes 40.0f.
     */
    fun getMainTextSize(): Float = SharedPreferenceManager.get("text_size_main", 40).toFloat()

    fun getTtsTextSize(): Float = SharedPreferenceManager.get("text_size_tts", 16).toFloat()

    fun getMeanTextSize(): Float = SharedPreferenceManager.get("text_size_mean", 18).toFloat()

    /** Turns on the delivery of the review list of [type] (a DateReview type). */
    fun setStudyOn(type: Int) = SharedPreferenceManager.putBoolean("review_delivery_on_$type", true)

    /** The delivery time of the review list of [type], in the device's time format. */
    fun getDeliveryDate(context: Context, type: Int): String {
        // The stored time, "09:00" by default, is parsed as 24-hour text; a value not in HH:mm
        // form throws ParseException here.
        val time = SimpleDateFormat("HH:mm", Locale.US).parse(SharedPreferenceManager.get("review_delivery_time_$type", "09:00"))
        // Formats with the device's 12- or 24-hour setting, so "21:30" shows as 9:30 PM on a
        // 12-hour device, with the wording set by the locale.
        return DateFormat.getTimeFormat(context).format(time!!)
    }

    // Whether the TTS check (and its help popup) is on
    fun isTtsCheckEnabled(): Boolean = SharedPreferenceManager.getBoolean("tts_check_enabled", true)
    /**
     * Writes the key that isIntervalReviewOn reads, whose default is true.
     */
    fun setIntervalReviewOn(on: Boolean) = SharedPreferenceManager.putBoolean("interval_review_on", on)
}
