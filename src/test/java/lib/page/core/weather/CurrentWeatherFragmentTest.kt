/*
 * Runs WeatherActivity against a MockWebServer whose address replaces the weather base URL through
 * a system property. The dispatcher answers the geo-IP path with the given response. It answers
 * the weather path with a place equal to the requested coordinates and a temperature equal to the
 * latitude's integer part. Each assertion therefore shows which coordinates were used. The tests
 * cover the geo-IP location, the fallback sample location, a failed weather request and the
 * delivery time dialogs.
 */
package lib.page.core.weather

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CurrentWeatherFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // No Remote Config values (no "<app>_open_ad" sample location), as on a fresh start.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        server.start()
        // Set before any activity starts, so WeatherConnection uses the mock server. tearDown
        // clears it again.
        System.setProperty(WeatherConnection.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(WeatherConnection.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /** Serves the geo-IP answer given, and a weather whose place and temperature follow the coordinates asked for. */
    private fun serve(geoIp: MockResponse, weatherCode: Int = 200) {
        // One dispatcher serves every request, so each answer depends only on the path and not on
        // the request order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // For lat 20.0 and lon 127.5, the weather answer has place "20.0,127.5" and temp
                // 20. Any other path gets a 404.
                return when (url.encodedPath) {
                    "/json" -> geoIp
                    "/weather" -> if (weatherCode != 200) MockResponse().setResponseCode(weatherCode) else MockResponse().setBody(
                        """{"place":"${url.queryParameter("lat")},${url.queryParameter("lon")}","temp":${url.queryParameter("lat")!!.toDouble().toInt()},"condition":"Clear"}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    /** Starts the weather screen and waits until the weather is shown. */
    private fun startWeather(): WeatherActivity {
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Requests run on other threads, so the loop both idles the main looper and sleeps until
        // the condition text is non-empty or ten seconds pass.
        while (activity.findViewById<TextView>(R.id.text_weather_condition)?.text.isNullOrEmpty() &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    private fun text(activity: WeatherActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsTheTemperatureAndConditionForTheGeoIpLocation() {
        // With this setting at 1, the server's 20 degrees are expected as 68°F (20 × 9 / 5 + 32).
        // The next test sets 0 and expects °C.
        SharedPreferenceManager.setInt(DialogWeatherSettingCore.WEATHER_USER_SETTING_IS_CELSIUS, 1)
        serve(MockResponse().setBody("""{"status":"success","lat":20.0,"lon":127.5}"""))

        val activity = startWeather()

        assertEquals("20.0,127.5", text(activity, R.id.text_weather_location))
        assertEquals("68°F", text(activity, R.id.text_weather_temp))
        assertEquals("Clear", text(activity, R.id.text_weather_condition))
    }

    @Test
    fun failedLookupShowsTheWeatherOfTheSampleLocation() {
        SharedPreferenceManager.setInt(DialogWeatherSettingCore.WEATHER_USER_SETTING_IS_CELSIUS, 0)
        // A 500 from geo-IP makes the screen fall back to the sample location. Its coordinates
        // come back as the place, and 21, the integer part of 21.280693, as the temperature.
        serve(MockResponse().setResponseCode(500))

        val activity = startWeather()

        assertEquals("21.280693,-157.834549", text(activity, R.id.text_weather_location))
        assertEquals("21°C", text(activity, R.id.text_weather_temp))
    }

    @Test
    fun failedWeatherRequestSaysTheWeatherIsUnavailable() {
        serve(MockResponse().setBody("""{"status":"success","lat":20.0,"lon":127.5}"""), weatherCode = 503)

        val activity = startWeather()

        assertEquals(activity.getString(R.string.weather_unavailable), text(activity, R.id.text_weather_condition))
        // When the weather request fails, the temperature field is left empty.
        assertEquals("", text(activity, R.id.text_weather_temp))
    }

    @Test
    fun deliveryTurnedOffAndOnAgainArrivesAtThePickedTime() {
        serve(MockResponse().setBody("""{"status":"success","lat":20.0,"lon":127.5}"""))
        val activity = startWeather()

        // Each click opens a new dialog, so getLatestDialog returns first the settings dialog and
        // then the time dialog opened from it.
        activity.findViewById<View>(R.id.btn_weather_delivery)!!.performClick()
        val setting = ShadowDialog.getLatestDialog()
        setting.findViewById<View>(R.id.layout_time_mother)!!.performClick()
        val timeDialog = ShadowDialog.getLatestDialog()
        timeDialog.findViewById<TimePicker>(R.id.time_picker_weather)!!.apply { hour = 6; minute = 30 }
        timeDialog.findViewById<View>(R.id.btn_time_weather_ok)!!.performClick()
        val delivery = setting.findViewById<CheckBox>(R.id.check_permission)!!
        // Confirming a time turns delivery on. The two clicks below turn it off and then on again.
        assertEquals(true, delivery.isChecked)
        delivery.performClick()
        delivery.performClick()

        assertEquals("06:30 >", setting.findViewById<TextView>(R.id.text_time_permission)!!.text.toString())
        val arrival = SharedPreferenceManager.getLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, 0)
        // The stored arrival time is in epoch milliseconds. Formatted as HH:mm in the default time
        // zone it reads 06:30, so toggling delivery keeps the picked time.
        assertEquals("06:30", SimpleDateFormat("HH:mm", Locale.US).format(Date(arrival)))
    }
}
