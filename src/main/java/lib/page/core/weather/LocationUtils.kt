/*
 * Supplies locations and locale defaults to the weather screen. getLocation posts LocationEvents
 * on EventBus, first a stored fix and then a fresh one, and CurrentWeatherFragment picks them up.
 * getTempType picks the unit from the default locale's country code.
 */
package lib.page.core.weather

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/** The device location for the weather screen, and the locale-based defaults it uses. */
object LocationUtils {

    /**
     * Posts a LocationEvent with the newest last-known fix of any enabled provider, and asks the
     * network provider for a fresh one that is posted too. Without permission nothing is posted.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(activity: Activity) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        try {
            // Of the last fixes from all enabled providers, the one with the largest time wins.
            // Providers with no stored fix are skipped, and with none at all nothing is posted
            // here.
            val last: Location? = manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            last?.let { EventBus.getDefault().post(LocationEvent(it.latitude, it.longitude)) }
            // The network provider is preferred over GPS for the fresh fix. With neither enabled,
            // the method stops after the stored fix.
            val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .firstOrNull { manager.isProviderEnabled(it) } ?: return
            // Below Android 11 no fresh fix is requested, so only the stored fix is posted. A null
            // answer posts nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.getCurrentLocation(provider, null, activity.mainExecutor) { location ->
                    location?.let { EventBus.getDefault().post(LocationEvent(it.latitude, it.longitude)) }
                }
            }
        } catch (e: SecurityException) {
            // No location permission: the caller keeps its sample or geo-IP location.
        }
    }

    /** 1 (Fahrenheit) in the countries that use it, else 0 (Celsius). */
    fun getTempType(): Int =
        if (Locale.getDefault().country in listOf("US", "BS", "BZ", "KY", "PW", "LR")) 1 else 0

    fun getLocale(context: Context): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0]
        else @Suppress("DEPRECATION") context.resources.configuration.locale
}
