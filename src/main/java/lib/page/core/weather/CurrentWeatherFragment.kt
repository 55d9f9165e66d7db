/*
 * One of three factories creates the fragment and stores a type in its arguments, plus coordinates
 * for every type but the device one. On view creation it shows the stored coordinates and starts a
 * weather request. The device-type fragment instead waits for LocationEvent posts, which only it
 * accepts. Each new location cancels the request in flight and replaces it, and the answer fills
 * in place, condition and temperature. The unit setting is read on every display and again on
 * TempTypeChangeEvent, and the stored Celsius value is converted when needed.
 */
package lib.page.core.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The weather of one place: the device location (newInstance, updated by LocationEvent), the
 * geo-IP location or the sample location passed in. It shows the current weather there from the
 * weather server (WeatherConnection): the temperature in the unit in use, the condition and the place.
 */
class CurrentWeatherFragment : Fragment() {

    /** Hides the weather screen's setting guide. */
    class GuideHideEvent

    private var locationText: TextView? = null
    private var unitText: TextView? = null
    private var tempText: TextView? = null
    private var conditionText: TextView? = null
    /**
     * The last weather received. It stays null until an answer arrives, and showUnit redraws its
     * temperature when the unit changes.
     */
    private var weather: WeatherModel? = null
    /**
     * The request in flight, kept so that a newer location or the destruction of the view can
     * cancel it.
     */
    private var call: Call<WeatherModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_current_weather, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationText = view.findViewById(R.id.text_weather_location)
        unitText = view.findViewById(R.id.text_weather_temp_unit)
        tempText = view.findViewById(R.id.text_weather_temp)
        conditionText = view.findViewById(R.id.text_weather_condition)
        arguments?.takeIf { it.containsKey(ARG_LAT) }?.let {
            showLocation(it.getDouble(ARG_LAT), it.getDouble(ARG_LON))
        }
        showUnit()
        view.setOnClickListener { EventBus.getDefault().post(GuideHideEvent()) }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects. While the fragment is
        // stopped no events arrive, so locations posted then are missed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        // Cancelling makes Retrofit report a failure instead of an answer. onFailure ignores
        // cancelled calls, so a late answer does not update the old views.
        call?.cancel()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(event: LocationEvent) {
        if (arguments?.getString(ARG_TYPE) == TYPE_GPS) showLocation(event.latitude, event.longitude)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTempTypeChange(event: TempTypeChangeEvent) = showUnit()

    /** Shows the coordinates until the weather there arrives, then the weather. */
    private fun showLocation(lat: Double, lon: Double) {
        // Locale.US keeps the dot as the decimal separator, so 37.56661 shows as "37.5666".
        locationText?.text = String.format(java.util.Locale.US, "%.4f, %.4f", lat, lon)
        // The previous call is cancelled so that a slower, older answer cannot overwrite the
        // weather of the newer location.
        call?.cancel()
        call = WeatherConnection.conn.create(WeatherConnection.OpenWeatherService::class.java)
            .getCurrentWeather(lat, lon)
        call?.enqueue(object : Callback<WeatherModel> {
            override fun onResponse(call: Call<WeatherModel>, response: Response<WeatherModel>) {
                val body = response.body()
                if (body != null) showWeather(body) else showUnavailable()
            }

            override fun onFailure(call: Call<WeatherModel>, t: Throwable) {
                if (!call.isCanceled) showUnavailable()
            }
        })
    }

    private fun showWeather(model: WeatherModel) {
        weather = model
        // An empty place name keeps the coordinates on screen.
        if (model.place.isNotEmpty()) locationText?.text = model.place
        conditionText?.text = model.condition
        showUnit()
    }

    private fun showUnavailable() {
        if (isAdded) conditionText?.text = getString(R.string.weather_unavailable)
    }

    private fun showUnit() {
        if (!isAdded) return
        // A setting value of 0 means Celsius, and any other value means Fahrenheit.
        val celsius = SharedPreferenceManager.getInt(DialogWeatherSettingCore.WEATHER_USER_SETTING_IS_CELSIUS, 0) == 0
        unitText?.text = getString(if (celsius) R.string.weather_celsius else R.string.weather_fahrenheit)
        weather?.let {
            // 20.0 °C becomes 20.0 * 9 / 5 + 32 = 68.0. Because temp is a Double, this is not
            // integer division. "%.0f%s" then prints 68 followed by the unit text.
            val temp = if (celsius) it.temp else it.temp * 9 / 5 + 32
            tempText?.text = String.format(java.util.Locale.US, "%.0f%s", temp, unitText?.text)
        }
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_LAT = "lat"
        private const val ARG_LON = "lon"
        private const val TYPE_GPS = "gps"

        fun newInstance(): CurrentWeatherFragment = create(TYPE_GPS, null)

        fun newInstanceGeoIp(lat: Double, lon: Double): CurrentWeatherFragment = create("geo_ip", lat to lon)

        fun newInstanceSample(lat: Double, lon: Double): CurrentWeatherFragment = create("sample", lat to lon)

        private fun create(type: String, location: Pair<Double, Double>?) = CurrentWeatherFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TYPE, type)
                location?.let { putDouble(ARG_LAT, it.first); putDouble(ARG_LON, it.second) }
            }
        }
    }
}
