/*
 * Shows a 24-hour TimePicker set to the given start time. On OK it hands the picked hour and
 * minute to the listener and closes.
 */
package lib.page.core.weather

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TimePicker
import lib.page.core.R
import lib.page.core.util.BaseCoreDialog

/** Picks the weather delivery time, starting at [hour]:[min]; OK reports the picked time. */
class DialogTimeWeather(context: Context, val hour: Int, val min: Int, val themeColor: Int) :
    BaseCoreDialog(context) {
    private var onTimeChanged: ((Int, Int) -> Unit)? = null

    fun setOnTimeChanged(listener: (Int, Int) -> Unit) {
        onTimeChanged = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_time_weather)
        val picker = findViewById<TimePicker>(R.id.time_picker_weather)!!
        picker.setIs24HourView(true)
        picker.hour = hour
        picker.minute = min
        val ok = findViewById<Button>(R.id.btn_time_weather_ok)!!
        // A value of -1 keeps the button background from the layout; any other value is used as
        // the colour.
        if (themeColor != -1) ok.setBackgroundColor(themeColor)
        ok.setOnClickListener {
            // The values are read from the picker at tap time, so they are the user's choice
            // rather than hour and min. Closing the dialog any other way reports nothing.
            onTimeChanged?.invoke(picker.hour, picker.minute)
            dismiss()
        }
    }
}
