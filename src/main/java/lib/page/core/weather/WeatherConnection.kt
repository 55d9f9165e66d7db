/*
 * Builds Retrofit clients for the weather and geo-IP endpoints, with Gson decoding the answers
 * into WeatherModel and IpApiModel. The base URL is resolved again on every read of conn, which
 * builds a new Retrofit each time, so a changed property or preference applies to the next
 * request.
 */
package lib.page.core.weather

import android.os.Handler
import android.os.Looper
import lib.page.core.SharedPreferenceManager
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather/geo-IP server (stubs/weather-server answers both). Its base URL is a setting: the system property
 * [BASE_URL_PROPERTY], else the preference [KEY_BASE_URL], else this machine ([DEFAULT_BASE_URL]).
 */
object WeatherConnection {
    const val BASE_URL_PROPERTY = "lib.page.core.weather.baseUrl"
    const val KEY_BASE_URL = "WEATHER_SERVER_BASE_URL"
    const val DEFAULT_BASE_URL = "http://localhost:8089/"

    val conn: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            // Answers arrive on the main thread, as Retrofit does on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()

    fun baseUrl(): String {
        val url = System.getProperty(BASE_URL_PROPERTY)
            ?: runCatching { SharedPreferenceManager.getString(KEY_BASE_URL, null) }.getOrNull()
            ?: DEFAULT_BASE_URL
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended: a
        // value ending in "/api" becomes "/api/", and "json" and "weather" resolve under it.
        return if (url.endsWith("/")) url else "$url/"
    }

    interface OpenWeatherService {
        /** The location of the caller's IP address. */
        @GET("json")
        fun getGeoIp(): Call<IpApiModel>

        /** The current weather at these coordinates. */
        @GET("weather")
        fun getCurrentWeather(@Query("lat") lat: Double, @Query("lon") lon: Double): Call<WeatherModel>
    }
}
