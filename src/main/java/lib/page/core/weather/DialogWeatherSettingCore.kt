/*
 * Shows a settings dialog for daily weather delivery, with an on/off checkbox, a delivery time
 * picker and a Celsius/Fahrenheit toggle. Every choice is written straight to
 * SharedPreferenceManager, and the shared keys are the companion constants. onCreate binds the
 * views and then runs initSetting, which wires each control. The theme color and checkbox drawable
 * are therefore applied only if set before the dialog is created. A picked time is also passed to
 * onTimeChangedToWeather, and a unit change is posted as TempTypeChangeEvent.
 */
package lib.page.core.weather

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialog
import lib.page.core.util.CLog
import lib.page.core.util.Utils
import org.greenrobot.eventbus.EventBus

class DialogWeatherSettingCore(var mContext: Context) : BaseCoreDialog(mContext) {
    var button_done: Button? = null
    var layout_title: LinearLayout? = null
    var layout_time_mother: LinearLayout? = null
    var layout_setting: LinearLayout? = null
    var text_time_permission: TextView? = null

    lateinit var text_c: TextView

    lateinit var text_f: TextView
    var onTimeChangedToWeather: ((String) -> Unit)? = null

    var check_permission: CheckBox? = null

    /**
     * -1 means unset for both fields; the checkbox resource and theme color are applied only when
     * a caller has replaced it.
     */
    var mCheckBoxRes = -1
    var mThemeColor  = -1

    fun setThemeColor(color: Int) {
        mThemeColor = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_weather_setting_core)
        button_done = findViewById(R.id.button_done)
        layout_title = findViewById(R.id.layout_title)
        layout_time_mother = findViewById(R.id.layout_time_mother)
        layout_setting = findViewById(R.id.layout_setting)
        text_time_permission = findViewById(R.id.text_time_permission)
        text_c = findViewById<TextView>(R.id.text_c)!!
        text_f = findViewById<TextView>(R.id.text_f)!!

        check_permission = findViewById(R.id.check_permission)
        initSetting()
    }

    fun setCheckboxRes(res: Int) {
        mCheckBoxRes = res
    }

    fun initSetting() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val sdfTime = SimpleDateFormat("HH:mm", Locale.US)

        var default_time_str = SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", "09:00")
        var current_date = sdfDate.format(Date())

        // Fallback arrival time: today's date joined with the stored default time (initially
        // "09:00") and parsed to epoch millis.
        var default_time_stamp = sdf.parse("$current_date $default_time_str").time
        // The shown time comes from the stored arrival timestamp, not from the interval string, so
        // it reflects the last scheduled delivery.
        val arrive_time_stamp =
            SharedPreferenceManager.getLong(WEATHER_DELIVERY_ARRIVE_TIME, default_time_stamp)

        var enabled = SharedPreferenceManager.getBoolean(WEATHER_DELIVERY_ENABLED, WEATHER_DEFAULT_BOOLEAN)
        check_permission?.isChecked = enabled
        // Turning delivery off only stores false. Turning it on also reschedules the next arrival
        // from the chosen interval time, or from the default time if none is set, and marks
        // USER_DELIVERY_ON.
        check_permission?.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(WEATHER_DELIVERY_ENABLED, isChecked)
            if (isChecked) {
                val _default_time_str = SharedPreferenceManager.getString(WEATHER_DELIVERY_INTERVAL_TIME, SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", "09:00"))
                val _default_time_stamp = sdf.parse("${sdfDate.format(Date())} $_default_time_str").time
                // A time already past today moves to tomorrow by adding 86,400,000 ms. For
                // example, at 10:30 a 09:00 choice schedules 09:00 the next day, while 11:00 stays
                // today.
                val finalTime = if (_default_time_stamp < System.currentTimeMillis()) _default_time_stamp + 24 * 60 * 60 * 1000 else _default_time_stamp
                SharedPreferenceManager.setLong(WEATHER_DELIVERY_ARRIVE_TIME, finalTime)
                SharedPreferenceManager.setBoolean("USER_DELIVERY_ON", true)
            }
        }
        if (mCheckBoxRes != -1) {
            check_permission?.setButtonDrawable(mCheckBoxRes)
        }
        button_done?.setOnClickListener {
            dismiss()
        }
        var date = Date()
        date.time = arrive_time_stamp
        var time_str = sdfTime.format(date)
        text_time_permission?.text = "$time_str >"
        // hour and min are split from the "HH:mm" text and kept as captured vars, so the picker
        // reopens at the last chosen time.
        var hour = time_str.split(':')[0].toInt()
        var min = time_str.split(':')[1].toInt()
        layout_time_mother?.setOnClickListener {
            var dialogTime = DialogTimeWeather(
                mContext,
                hour,
                min,
                mThemeColor
            )
            // The picked time updates the label, stores "HH:mm" as the interval, stores the next
            // arrival timestamp with the same past-means-tomorrow rule, and then notifies
            // onTimeChangedToWeather.
            dialogTime.setOnTimeChanged { mHour, mMin ->
                hour = mHour
                min = mMin

                text_time_permission?.text = "${parseIntToHH(mHour)}:${parseIntToHH(mMin)} >"
                val changed_time_stamp = sdf.parse("${sdfDate.format(Date())} ${parseIntToHH(mHour)}:${parseIntToHH(mMin)}").time
                SharedPreferenceManager.setString(
                    WEATHER_DELIVERY_INTERVAL_TIME,
                    "${parseIntToHH(mHour)}:${parseIntToHH(mMin)}"
                )
                SharedPreferenceManager.setLong(
                    WEATHER_DELIVERY_ARRIVE_TIME, if (changed_time_stamp < System.currentTimeMillis()) changed_time_stamp + 24 * 60 * 60 * 1000 else changed_time_stamp
                )
                onTimeChangedToWeather?.invoke("${parseIntToHH(mHour)}:${parseIntToHH(mMin)}")

            }
            dialogTime.show()
        }

        initToggleCelsius()
        if (mThemeColor != -1) {
            layout_title?.setBackgroundColor(mThemeColor)
        }

    }

    /**
     * Zero-pads to two digits, so 7 becomes "07" and 12 stays "12". The !! throws
     * NullPointerException on a null argument.
     */
    fun parseIntToHH(int: Int?): String {
        if (int!! < 10) return "0$int" else return "$int"
    }

    fun initToggleCelsius() {
        // The unit preference uses 0 for Celsius and 1 for Fahrenheit. When it is still unset
        // (-1), it is seeded once from LocationUtils.getTempType().
        if (SharedPreferenceManager.getInt(WEATHER_USER_SETTING_IS_CELSIUS, -1) == -1) {
            SharedPreferenceManager.setInt(WEATHER_USER_SETTING_IS_CELSIUS, LocationUtils.getTempType())
        }


        // The highlighted label mirrors the stored value.
        if (SharedPreferenceManager.getInt(WEATHER_USER_SETTING_IS_CELSIUS, 0) == 0) {
            toggleOn(text_c)
            toggleOff(text_f)
        } else {
            toggleOn(text_f)
            toggleOff(text_c)
        }

        // Each label tap stores its unit, swaps the highlight and posts TempTypeChangeEvent on the
        // default EventBus so other subscribers can refresh.
        text_c.setOnClickListener {
            SharedPreferenceManager.setInt(WEATHER_USER_SETTING_IS_CELSIUS, 0)
            toggleOn(text_c)
            toggleOff(text_f)
            EventBus.getDefault().post(TempTypeChangeEvent())
        }
        text_f.setOnClickListener {
            SharedPreferenceManager.setInt(WEATHER_USER_SETTING_IS_CELSIUS, 1)
            toggleOn(text_f)
            toggleOff(text_c)
            EventBus.getDefault().post(TempTypeChangeEvent())
        }
    }

    /**
     * Draws the selected state with the select background, tinted with mThemeColor when it is a
     * ShapeDrawable or GradientDrawable and a theme color is set. The text turns white, and the
     * right padding is wider than in toggleOff (14 against 8).
     */
    fun toggleOn(txt: TextView) {
        var drawable = txt.resources.getDrawable(R.drawable.bg_weather_toggle_select)
        if (drawable is ShapeDrawable) {
            if (mThemeColor != -1) {
                CLog.e("$mThemeColor")
                drawable.getPaint().setColor(mThemeColor)
            }
        } else if (drawable is GradientDrawable) {
            if (mThemeColor != -1)
                drawable.setColor(mThemeColor)
        }
        txt.setBackground(drawable)
        txt.setTextColor(Color.WHITE)
        txt.setPadding(
            Utils.getPixel(txt.context, 15f),
            Utils.getPixel(txt.context, 1.5f),
            Utils.getPixel(txt.context, 14f),
            Utils.getPixel(txt.context, 1.5f),
        )
    }

    /**
     * Clears the background and greys the text. Only the right padding differs from toggleOn.
     */
    fun toggleOff(txt: TextView) {
        txt.setBackgroundResource(0)
        txt.setTextColor(Color.parseColor("#9E9E9E"))
        txt.setPadding(
            Utils.getPixel(txt.context, 15f),
            Utils.getPixel(txt.context, 1.5f),
            Utils.getPixel(txt.context, 8f),
            Utils.getPixel(txt.context, 1.5f),
        )
    }



    /**
     * Preference keys shared with whatever code schedules or reads the weather delivery.
     * WEATHER_DEFAULT_BOOLEAN is the enabled value used before the user chooses.
     */
    companion object {
        val WEATHER_DELIVERY_ENABLED = "WEATHER_DELIVERY_ENABLED"

        val WEATHER_DELIVERY_ARRIVE_TIME = "WEATHER_DELIVERY_ARRIVE_TIME"

        val WEATHER_DELIVERY_INTERVAL_TIME = "WEATHER_DELIVERY_INTERVAL_TIME"

        val WEATHER_DEFAULT_BOOLEAN = true

        val WEATHER_USER_SETTING_IS_CELSIUS = "WEATHER_USER_SETTING_IS_CELSIUS"
    }


}
