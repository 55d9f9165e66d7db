/*
 * Shows a current-weather screen whose weather fragment is fed by one of three location sources: a
 * device location once location permission is held, an IP-based location fetched with Retrofit, or
 * a sample location taken from openAdConfig or a fixed coordinate pair. Location results arrive as
 * EventBus events handled on the main thread. Each handler stores lat and lon, looks up a street
 * name through Geocoder and switches which bottom buttons are visible. locationType records the
 * source, and refreshWeather uses it to choose between asking for permission again and requesting
 * a fresh device location. Finishing reports delivery_done to the caller and, for delivery
 * launches, stores tomorrow's arrival time.
 */
package lib.page.core.weather

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import lib.page.core.BaseActivity
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.databinding.ActivityWeatherBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeatherActivity : BaseActivity() {
    /**
     * Value stored in locationType by showCurrentWeatherGeoIp. The setter is private, so other
     * classes can only read it, while TYPE_SAMPLE (-1) and TYPE_GPS (1) are read-only vals.
     */
    var TYPE_GEO_IP = 0
        private set
    val PERMISSION_TAG = "LOCATION_PERMISSION_FRAGMENT"
    /**
     * Fragment tag checked by all three showCurrentWeather variants. Only the first variant to run
     * adds a fragment to container_weather. Later calls with other coordinates do nothing while a
     * fragment with this tag exists.
     */
    val WEATHER_TAG = "WEATHER_FRAGMENT"
    lateinit var binding: ActivityWeatherBinding
    /**
     * Assigned by showPermissionDialog and dismissed by the CallPermissionLocationEvent handler;
     * null until the dialog has been created once.
     */
    var permissionDialog: DialogLocationPermission? = null
    /**
     * Starts at -1, the same value as TYPE_SAMPLE, so refreshWeather takes the permission branch
     * until a source sets it. It is set to TYPE_GPS by onCreate and the LocationEvent handler, to
     * TYPE_GEO_IP by showCurrentWeatherGeoIp, and to TYPE_SAMPLE by showCurrentWeather(lat, lon).
     */
    var locationType = -1
    val TYPE_SAMPLE = -1
    val TYPE_GPS = 1
    /**
     * Both flags are set in onCreate before initView runs. initView and completeWithAd read them
     * to choose which ad, if any, is preloaded and later shown.
     */
    var afterAd = false
    var fromBox = false

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires. The callback receives a map from each requested
     * permission to whether it was granted.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
            when {
                // Fine and coarse grants run the same steps: make sure the weather fragment
                // exists, request a device location, log the grant, and run initView again. Fine
                // is checked first, so a result granting both runs the steps once.
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    showCurrentWeather()
                    LocationUtils.getLocation(this)
                    EventLogger.sendEventLog("granted_permission_location")
                    // Running initView again re-reads the delivery time text and calls preloadAd
                    // again. It also reassigns the click listeners; setOnClickListener replaces
                    // the earlier ones rather than adding to them.
                    initView()
                }

                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    showCurrentWeather()
                    LocationUtils.getLocation(this)
                    EventLogger.sendEventLog("granted_permission_location")
                    initView()
                }

                else -> {

                    // Counts denials. From 0, the first denial stores 1 and shows the toast, and
                    // the second stores 2 and shows the toast. The third and later denials read 2,
                    // skip the increment and open the settings page. showLocationPermission uses
                    // the same key and limit to switch to the dialog.
                    val denyCount =
                        SharedPreferenceManager.getInt( "DENIED_LOCATION_PERMISSION", 0)
                    if (denyCount < 2) {
                        SharedPreferenceManager.setInt(
                            "DENIED_LOCATION_PERMISSION",
                            denyCount + 1
                        )
                        Toast.makeText(
                            this,
                            getString(R.string.new_weather_permision), Toast.LENGTH_SHORT
                        ).show()
                        EventLogger.sendEventLog("denied_permission_location")
                    } else {
                        // Denied repeatedly: send the user to the app's system settings page
                        CLog.d("APP_WEATHER", "PERMISSION 거절했음")
                        // The settings page is addressed by a package URI built from the
                        // application context's package name. NEW_TASK, NO_HISTORY and
                        // EXCLUDE_FROM_RECENTS keep that settings screen out of this task's back
                        // stack and out of the recents list.
                        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        settingsIntent.data = Uri.fromParts("package", BaseApplication2.getAppContext().packageName, null)
                        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        startActivity(settingsIntent)

                    }
                }
            }
        }
    /**
     * Last coordinates from any of the three location events, -1.0 until one arrives. Each handler
     * passes them straight to getAddress.
     */
    var lon = -1.0
    var lat = -1.0
    /**
     * Read from the theme_color and checkbox_res intent extras in onCreate, with -1 meaning not
     * supplied. The delivery-time dialog receives both values only when themeColor is set, so a
     * checkBoxRes supplied without a theme color is not applied.
     */
    var themeColor: Int = -1
    var checkBoxRes: Int = -1
    /**
     * Preference key that both completion buttons reset to 0 before completeWithAd runs.
     */
    var typeName = "weather_delivery_count"
    /**
     * There are three outcomes. afterAd shows the ad type from BoxConfig.afterBoxAdAction(), a launch not from
     * the box shows "delivery_weather_complete", and a box launch without afterAd finishes with no
     * ad. initView preloads along the same branches, so both must change together.
     */
    private fun completeWithAd() {

        if (afterAd) {
            showNativeAd(
                adType = BoxConfig.afterBoxAdAction()
            ) {
                // finish is passed inside the callback, so the screen closes only when
                // showNativeAd invokes that lambda.
                finish()
            }

        } else {
            if (!fromBox) {
                showNativeAd(
                    adType = "delivery_weather_complete"
                ) {
                    finish()
                }
            } else {
                finish()
            }

        }


    }
    /**
     * Builds the next delivery time from tomorrow's date and the configured "HH:mm" time. For
     * example, finishing at 23:30 on day D adds 24 hours to reach 23:30 on D+1. The date part of
     * D+1 is joined with a stored "07:30", and the combined "yyyy-MM-dd HH:mm" string is parsed
     * back to epoch milliseconds.
     */
    override fun finish() {
        // Both formats use Locale.US, so the formatted date uses ASCII digits and parses back with
        // the same pattern.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val instance = Calendar.getInstance()
        instance.add(Calendar.HOUR_OF_DAY, 24)
        val time = instance.time
        // The delivery time falls back to DEFAULT_WEATHER_TIME when no interval time is set.
        // initView uses the same chain, also ending with "09:00".
        val defaultTime = SharedPreferenceManager.getString( "DEFAULT_WEATHER_TIME", "09:00")
        val defaultValue = SharedPreferenceManager.getString(
            DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME,
            defaultTime
        )
        // Only delivery launches write WEATHER_DELIVERY_ARRIVE_TIME; other launches keep whatever
        // value was stored before.
        if (intent.getBooleanExtra("isDelivery", false)) {
            // Next delivery is scheduled for tomorrow at the configured time
            SharedPreferenceManager.setLong(
                DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME,
                simpleDateFormat.parse("${simpleDateFormat2.format(time)} ${defaultValue}").time
            )
        }
        // The result carries delivery_done = true for every path through finish, including the ad
        // callbacks. setResult runs before super.finish so the caller receives it.
        val result = Intent()
        result.putExtra("delivery_done", true)
        setResult(RESULT_OK, result)
        super.finish()
    }

    /**
     * Asks Geocoder for up to 10 addresses and walks them from last to first. The first address
     * with a non-empty thoroughfare is shown in areaName and saved as CRR_ADDRESS, which onResume
     * restores. For example, results [A with null, B with "X", C with ""] are visited as C, B, A.
     * C is skipped and B's "X" is used. If no result matches, or the list is null or empty,
     * nothing changes.
     */
    fun getAddress(lat: Double, lon: Double) {
        try {
            val context: Context = BaseApplication2.getAppContext()
            val geocoder = Geocoder(context, LocationUtils.getLocale(context))

            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the listener overload delivers results asynchronously, so the view
                // update is posted with runOnUiThread.
                geocoder.getFromLocation(lat, lon, 10) {
                    if (it.size == 0) return@getFromLocation

                    for (addr in it.reversed()) {
                        CLog.d("APP_WEATHER", "ADDR1 :: ${addr.getAddressLine(0)}")
                        if (addr.thoroughfare != null && addr.thoroughfare.isNotEmpty()) {
                            runOnUiThread {
                                binding.areaName.setText(addr.thoroughfare)
                            }
                            SharedPreferenceManager.setString(
                                "CRR_ADDRESS",
                                addr.thoroughfare
                            )
                            break
                        }
                    }
                }
            } else {
                // Below API 33 the synchronous call runs on the thread that called getAddress.
                // Inside the inline let, return exits getAddress itself, and so does the elvis
                // branch when the list is null.
                val addresses: Sequence<Address> =
                    geocoder.getFromLocation(lat, lon, 10)?.let {
                        if (it.size == 0) return
                        it.asSequence()
                    } ?: return

                // Same last-to-first search as the API 33 branch. break stops at the first usable
                // thoroughfare, so only one address is shown and saved.
                for (addr in addresses.toList().reversed()) {
                    if (addr.thoroughfare != null && addr.thoroughfare.isNotEmpty()) {
                        CLog.d("APP_WEATHER", "ADDR2 :: ${addr.thoroughfare}")
                        runOnUiThread {
                            binding.areaName.setText(addr.thoroughfare)
                        }
                        SharedPreferenceManager.setString(
                            "CRR_ADDRESS",
                            addr.thoroughfare
                        )
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Address lookup failures are ignored
        }
    }

    /**
     * Hides the settings guide when a GuideHideEvent is posted. MAIN thread mode lets the handler
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHideEvent(event: CurrentWeatherFragment.GuideHideEvent) {
        CLog.d("APP_WEATHER", "HIDE_GUIDE")
        binding.settingGuide1.visibility = View.GONE
        binding.settingGuidePointer.visibility = View.GONE
    }

    fun requestLocation() {
        LocationUtils.getLocation(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: LocationEvent) {
        locationType = TYPE_GPS
        lat = event.latitude
        lon = event.longitude
        getAddress(lat, lon)

        if (intent.getBooleanExtra("isDelivery", false)) {
            EventLogger.sendEventLog("weather_user_location_delivery")
        } else {
            EventLogger.sendEventLog("weather_user_location_icon")
        }
        binding.btnPraySkip.visibility = View.GONE
        binding.btnPrayCheck.visibility = View.VISIBLE
        binding.btnPermissionCheck.visibility = View.GONE
    }

    /**
     * Returns true only for a non-delivery launch with fine or coarse permission granted, and in
     * that case also makes sure the weather fragment exists. Delivery launches and a null intent
     * always return false.
     */
    fun checkLocationPermission(): Boolean {
        if (intent != null && !intent.getBooleanExtra("isDelivery", false)) {

            val flp =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            val clp = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (flp == PackageManager.PERMISSION_GRANTED || clp == PackageManager.PERMISSION_GRANTED) {
                showCurrentWeather()
                return true
            }
        }
        return false
    }

    /**
     * Safe to call more than once: it only preloads, sets text and assigns listeners. The
     * permission callback calls it again after a grant.
     */
    fun initView() {
        if (afterAd) {
            preloadAd(
                adType =  BoxConfig.afterBoxAdAction()
            )
        } else {
            if (!fromBox) {
                preloadAd(
                    adType = "delivery_weather_complete"
                )
            }
        }
        val defaultTime = SharedPreferenceManager.getString( "DEFAULT_WEATHER_TIME", "09:00")
        binding.textWeatherDelivery.text =
            SharedPreferenceManager.getString(
                DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME,
                defaultTime
            )
        // Both completion buttons reset the counter and call completeWithAd. They differ only in
        // the logged event name; the location event handlers decide which button is visible.
        binding.btnPraySkip.setOnClickListener {
            SharedPreferenceManager.setInt( typeName, 0)
            EventLogger.sendEventLog( "weather_sample_complete")
            completeWithAd()
        }
        binding.btnPrayCheck.setOnClickListener {
            SharedPreferenceManager.setInt( typeName, 0)
            EventLogger.sendEventLog( "weather_user_complete")
            completeWithAd()
        }
        binding.btnWeatherDelivery.setOnClickListener {

            // The dialog's time callback writes the chosen text back into textWeatherDelivery. The
            // theme and checkbox resource are applied only when a theme color came with the
            // intent.
            DialogWeatherSettingCore(this).apply {
                onTimeChangedToWeather = { result ->
                    this@WeatherActivity.binding.textWeatherDelivery.text = result
                }
                if (this@WeatherActivity.themeColor != -1) {
                    this.setThemeColor(this@WeatherActivity.themeColor)
                    this.setCheckboxRes(this@WeatherActivity.checkBoxRes)
                }

            }.show()
        }
        // Pressing refresh clears LOCATION_GUIDE_VISIBLE and hides the location guide.
        // showLocationGuide can still show it again while permission is missing, because its
        // condition also accepts !hasGrantPermission.
        binding.btnWeatherRefresh.setOnClickListener {

            EventLogger.sendEventLog( "weather_press_addr")
            SharedPreferenceManager.setBoolean( "LOCATION_GUIDE_VISIBLE", false)
            binding.locationGuide1.visibility = View.GONE
            binding.locationGuidePointer.visibility = View.GONE
            refreshWeather()
        }

        updateBannerBottom(
            binding.fieldRoot,
            binding.adView.root.id,
            binding.fieldContent.id
        )
    }

    /**
     * Sets up the screen in order: the binding first, then the temperature unit default, then the
     * location source, then fromBox and afterAd. initView must come after these flags because it
     * reads them. Intent styling extras follow last.
     */
    @SuppressLint("WrongThread")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_weather
            )
        // -1 means no unit has been stored yet. The default from LocationUtils.getTempType is
        // written once, and later launches keep whatever is stored.
        if (SharedPreferenceManager.getInt(
                "WEATHER_USER_SETTING_IS_CELSIUS",
                -1
            ) == -1
        ) {
            SharedPreferenceManager.setInt(
                "WEATHER_USER_SETTING_IS_CELSIUS",
                LocationUtils.getTempType()
            )
        }
        val flp = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val clp =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The IP lookup is used only when neither fine nor coarse location is granted.
        if (flp != PackageManager.PERMISSION_GRANTED && clp != PackageManager.PERMISSION_GRANTED) {
            // Without location permission, fall back to the IP location, then to a sample location
            val connection =
                WeatherConnection.conn.create(WeatherConnection.OpenWeatherService::class.java)
            // enqueue runs the request asynchronously. onCreate continues to initView before
            // either callback fires.
            val callGetIp = connection.getGeoIp()

            callGetIp.enqueue(object : Callback<IpApiModel> {
                // A network failure falls back to sample coordinates: openAdConfig's pair when it
                // is non-null, otherwise the fixed pair. The event is posted before the fragment
                // is added, and its handler shows the permission button.
                override fun onFailure(call: Call<IpApiModel>, t: Throwable) {
                    openAdConfig?.let {
                         EventBus.getDefault().post(
                            SampleLocationEvent(it.weatherSampleLat, it.weatherSampleLon)
                        )
                        showCurrentWeather(it.weatherSampleLat, it.weatherSampleLon)
                    }?:run {
                         EventBus.getDefault().post(
                            SampleLocationEvent(21.280693, -157.834549)
                        )
                        showCurrentWeather(21.280693, -157.834549)
                    }
                }

                override fun onResponse(call: Call<IpApiModel>, response: Response<IpApiModel>) {
                    val model = response.body()
                    // Only a non-null body whose status equals "success" is accepted. Any other
                    // body, including a null body on an HTTP error, takes the same sample fallback
                    // as onFailure.
                    if (model != null && model.status.equals("success")) {
                        EventLogger.sendEventLog( "weather_get_geoIp")

                         // The posted event updates coordinates, address and buttons.
                         // showCurrentWeatherGeoIp then sets locationType to TYPE_GEO_IP and adds
                         // the fragment if none exists.
                         EventBus.getDefault().post(
                            GeoIpLocationEvent(model.lat, model.lon)
                        )
                        showCurrentWeatherGeoIp(model.lat, model.lon)

                    } else {
                        openAdConfig?.let {
                             EventBus.getDefault().post(
                                SampleLocationEvent(it.weatherSampleLat, it.weatherSampleLon)
                            )

                            showCurrentWeather(it.weatherSampleLat, it.weatherSampleLon)
                        }?:run {
                             EventBus.getDefault().post(
                                SampleLocationEvent(21.280693, -157.834549)
                            )
                            showCurrentWeather(21.280693, -157.834549)
                        }
                    }
                }
            })
        } else {
            // With permission, the source is marked GPS before any location arrives, and the
            // fragment is created without coordinates.
            locationType = TYPE_GPS
            showCurrentWeather()
        }

        // afterAd is true only for box launches whose stored skip flag is false. Examples:
        // from_box true with the key stored false gives true; from_box true with the key missing
        // uses the default true and gives false; from_box false always gives false.
        fromBox = intent.getBooleanExtra("from_box", false)
        afterAd = if (fromBox) {
            !SharedPreferenceManager.getBoolean(

                BoxConfig.keySkipAdAfterBox(),
                true
            )
        } else {
            false
        }

        initView()
        intent?.let {


            // Non-delivery launches request a device location immediately, whatever the permission
            // state found above.
            if (!it.getBooleanExtra("isDelivery", false)) {
                CLog.d("APP_WEATHER", "ICON_CLICK")
                LocationUtils.getLocation(this)
            }
            // -1 marks the extra as absent. It is also the int value of opaque white, so that
            // color is treated as not supplied.
            if (it.getIntExtra("bg_color", -1) != -1) {
                val baseColor = intent.getIntExtra("bg_color", -1)
                binding.fieldRoot.setBackgroundColor(baseColor)

            }

            if (it.getIntExtra("btn_bg_res", -1) != -1) {

                val btnBgResId = intent.getIntExtra("btn_bg_res", -1)
                binding.btnPrayCheck.setBackgroundResource(btnBgResId)
            }
            themeColor = it.getIntExtra("theme_color", -1)
            checkBoxRes = it.getIntExtra("checkbox_res", -1)
        }

        // When a theme color was supplied, the gradient is rebuilt from the fixed "#323232": the
        // first stop has alpha 128 (about half) and the second stop is opaque. The as? cast leaves
        // the background unchanged if it is not a GradientDrawable.
        if (themeColor != -1) {
            (binding.bottomGradient.background as? GradientDrawable)?.apply {
                val start = Color.parseColor("#323232")
                colors = intArrayOf(
                    Color.argb(128, Color.red(start), Color.green(start), Color.blue(start)),
                    start
                )
            }
        }

    }

    /**
     * Runs on every resume. It decides whether to show the restrict panel, restores the saved
     * street name and, while the screen is on, shows the guides and the once-a-day refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!Utils.hasOverlay(this)) {
            // ONETIME_FREE_PASS skips the panel for exactly one resume. Closing the panel sets it;
            // the next resume consumes it; the resume after that shows the panel again if the
            // overlay is still missing.
            if (SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)) {
                SharedPreferenceManager.setBoolean("ONETIME_FREE_PASS", false)
            } else {
                EventLogger.sendEventLog("show_restrict")
                binding.fieldRestrictMode.root.visibility = View.VISIBLE
                binding.fieldRestrictMode.textDesc.text = getString(
                    if (Utils.remainPermissionCount(this) == 1) {
                        R.string.txt_limit_mode_desc
                    } else {
                        R.string.txt_limit_mode_two_desc
                    }
                )

                // Listeners are reassigned on every resume that shows the panel, and each replaces
                // the previous one.
                binding.fieldRestrictMode.root.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")
                    startPermissionRequest(WeatherActivity::class.java.name)
                }
                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.setBoolean( "ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")
                    binding.fieldRestrictMode.root.visibility = View.GONE
                    startPermissionRequest(WeatherActivity::class.java.name)
                }
            }
        } else {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }
        SharedPreferenceManager.getString("CRR_ADDRESS", null)?.let {
            binding.areaName.setText(it)
        }

        if (Utils.isScreenOn(this)) {
            val flp =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            val clp =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            // True when either fine or coarse location is granted; this is the negation of
            // "neither granted".
            val permissionCheck =
                !     (flp != PackageManager.PERMISSION_GRANTED && clp != PackageManager.PERMISSION_GRANTED)


            showGuide(permissionCheck)
            CLog.d("APP_WEATHER", "onResume!!")
            // Uses the default locale's "yyyyMMdd", compared as a string with the stored
            // DELIVERY_WEATHER_DATE.
            val today = SimpleDateFormat("yyyyMMdd").format(Date())
            intent?.let {
                // For a delivery launch the || short-circuits, so checkLocationPermission and its
                // fragment side effect are skipped.
                if (it.getBooleanExtra("isDelivery", false) || checkLocationPermission()) {
                    val todayDeli = SharedPreferenceManager.getString( "DELIVERY_WEATHER_DATE", null)
                    CLog.d("APP_WEATHER", "DILIVERY_TODAY :: $today :: $todayDeli")
                    // Refreshes at most once per calendar day and only with permission. If the
                    // stored date is yesterday's string, it differs from today's, so the fragment
                    // check runs, today is stored and a location is requested. A second resume on
                    // the same day finds equal strings and skips.
                    if ((flp == PackageManager.PERMISSION_GRANTED || clp == PackageManager.PERMISSION_GRANTED) && (todayDeli == null || todayDeli != today)
                    ) {
                        showCurrentWeather()
                        SharedPreferenceManager.setString( "DELIVERY_WEATHER_DATE", today)
                        LocationUtils.getLocation(this)
                    }
                }
            }
        }
    }
    /**
     * Sample and IP sources post PermissionLocationEvent, which showLocationPermission in this
     * class handles while the activity is registered with EventBus. A GPS source requests a new
     * device location.
     */
    fun refreshWeather() {
        CLog.d("APP_WEATHER", "REFRESH_CLICK!! :: $locationType")
        if (locationType == TYPE_SAMPLE || locationType == TYPE_GEO_IP) {
            EventLogger.sendEventLog( "weather_press_permission_refresh")
             EventBus.getDefault().post(PermissionLocationEvent())
        } else {
            EventLogger.sendEventLog("weather_refresh_gps")
            // requestLocation only requests a new location; the LocationEvent handler then
            // updates coordinates and address.
            requestLocation()
        }
    }

    /**
     * Adds the fragment without coordinates and leaves locationType unchanged.
     * commitAllowingStateLoss lets the commit happen after state is saved, at the cost of that
     * transaction not being restored.
     */
    fun showCurrentWeather() {
        if (supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null) {
            val fg = CurrentWeatherFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_weather, fg, WEATHER_TAG).commitAllowingStateLoss()
        }
    }

    /**
     * locationType is set before the tag check, so it becomes TYPE_GEO_IP even when an existing
     * fragment is kept and not replaced.
     */
    fun showCurrentWeatherGeoIp(lat: Double, lon: Double) {
        locationType = TYPE_GEO_IP
        if (supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null) {
            val fg = CurrentWeatherFragment.newInstanceGeoIp(lat, lon)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_weather, fg, WEATHER_TAG).commitAllowingStateLoss()
        }
    }

    /**
     * Only on the first call ever (FIRST_LOCATION_RECV2) does this play the refresh animation,
     * which repeats 4 more times. Ending or cancelling by tap shows the settings guide for 3000
     * ms, then hides it and shows the location guide if permission is missing. Later calls go
     * straight to the location guide, or clear LOCATION_GUIDE_VISIBLE when permission is held.
     */
    fun showGuide(hasGrantPermission: Boolean) {
        if (SharedPreferenceManager.getBoolean( "FIRST_LOCATION_RECV2", true)) {
            SharedPreferenceManager.setBoolean( "FIRST_LOCATION_RECV2", false)
            binding.refreshGuideLayout.visibility = View.VISIBLE
            binding.refreshAnimation.repeatCount = 4
            binding.refreshAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    binding.refreshGuideLayout.visibility = View.GONE
                    binding.settingGuide1.visibility = View.VISIBLE
                    binding.settingGuidePointer.visibility = View.VISIBLE
                    // TimerTask runs on the Timer's own thread, so the view changes are posted
                    // back with runOnUiThread. Each callback creates its own Timer.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                binding.settingGuide1.visibility = View.GONE
                                binding.settingGuidePointer.visibility = View.GONE
                                if (!hasGrantPermission) {
                                    showLocationGuide(hasGrantPermission)
                                }
                            }
                        }
                    }, 3000)
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.refreshGuideLayout.visibility = View.GONE
                    binding.settingGuide1.visibility = View.VISIBLE
                    binding.settingGuidePointer.visibility = View.VISIBLE
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                binding.settingGuide1.visibility = View.GONE
                                binding.settingGuidePointer.visibility = View.GONE
                                if (!hasGrantPermission) {
                                    showLocationGuide(hasGrantPermission)
                                }
                            }
                        }
                    }, 3000)
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            binding.refreshGuideLayout.setOnClickListener {
                binding.refreshAnimation.cancelAnimation()
            }
            binding.refreshAnimation.playAnimation()
        } else {
            if (!hasGrantPermission) {
                showLocationGuide(hasGrantPermission)
            } else {
                SharedPreferenceManager.setBoolean( "LOCATION_GUIDE_VISIBLE", false)
            }
        }
    }

    /**
     * With permission, the guide is evaluated only while LOCATION_GUIDE_VISIBLE is true; without
     * it, the guide is evaluated every time. LOCATION_DENIED is written on the first call that
     * gets past that condition and is not updated here afterwards.
     */
    fun showLocationGuide(hasGrantPermission: Boolean) {
        if (SharedPreferenceManager.getBoolean( "LOCATION_GUIDE_VISIBLE", true) || !hasGrantPermission) {
            var denyTime = SharedPreferenceManager.getLong( "LOCATION_DENIED", -1)

            if (denyTime == -1L) {
                denyTime = System.currentTimeMillis()
                SharedPreferenceManager.setLong( "LOCATION_DENIED", denyTime)
            }
            val nowT = System.currentTimeMillis()
            // The location guide is shown for 10 days after the first denial
            if (nowT - denyTime < 86400000 * 10) {
                SharedPreferenceManager.setBoolean( "LOCATION_GUIDE_VISIBLE", true)
                binding.locationGuide1.visibility = View.VISIBLE
                binding.locationGuidePointer.visibility = View.VISIBLE
            } else {
                SharedPreferenceManager.setBoolean( "LOCATION_GUIDE_VISIBLE", false)
            }
        }
    }

    /**
     * Below two stored denials this asks the system directly; from two on it shows the in-app
     * dialog instead, matching the counter kept by the launcher callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: PermissionLocationEvent) {
        if (SharedPreferenceManager.getInt(
                "DENIED_LOCATION_PERMISSION",
                0
            ) < 2
        ) {
            // The launch is guarded by SDK_INT >= N, so below API 24 no permission request
            // happens here. The launcher callback itself needs N for Map.getOrDefault.
            if (SDK_INT >= Build.VERSION_CODES.N) {
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        } else {
            showPermissionDialog()
        }

    }
    /**
     * Creates a new dialog on every call and replaces the field. The allow button launches the
     * same permission request, and an ActivityNotFoundException falls back to the application list
     * settings screen.
     */
    fun showPermissionDialog() {
        permissionDialog = DialogLocationPermission(this)
        permissionDialog!!.setOnClickAllowBtn {
            try {
                if (SDK_INT >= Build.VERSION_CODES.N) {
                    locationPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                startActivity(intent)
            }
        }
        if (permissionDialog != null)
            permissionDialog!!.show()
    }

    /**
     * Marks the source as sample before the tag check. The coordinates reach the fragment only
     * when no fragment with WEATHER_TAG exists yet.
     */
    fun showCurrentWeather(lat: Double, lon: Double) {
        locationType = TYPE_SAMPLE
        val tag = WEATHER_TAG
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val fg = CurrentWeatherFragment.newInstanceSample(lat, lon)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_weather, fg, tag).commitAllowingStateLoss()
        }
    }




    /**
     * Launches the system request without checking the deny counter, then dismisses the dialog if
     * one was created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: CallPermissionLocationEvent) {

        if (SDK_INT >= Build.VERSION_CODES.N) {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }


        permissionDialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: SampleLocationEvent) {
        lat= event.latitude
        lon = event.longitude
        getAddress(lat,lon)



        if (intent.getBooleanExtra("isDelivery", false)) {

            EventLogger.sendEventLog( "weather_sample_location_delivery")
        } else {
            EventLogger.sendEventLog( "weather_sample_location_icon")
        }
        binding.btnPraySkip.visibility = View.VISIBLE
        binding.btnPrayCheck.visibility = View.GONE
        binding.btnPermissionCheck.visibility = View.VISIBLE
        binding.btnPermissionCheck.setOnClickListener {
            EventLogger.sendEventLog( "weather_press_sample_bottom_btn")
             EventBus.getDefault()
                .post(PermissionLocationEvent())
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: GeoIpLocationEvent) {
        lat = event.latitude
        lon = event.longitude
        getAddress(lat, lon)


        if (intent.getBooleanExtra("isDelivery", false)) {
            EventLogger.sendEventLog( "weather_sample_location_delivery")
        } else {
            EventLogger.sendEventLog( "weather_sample_location_icon")
        }
        binding.btnPraySkip.visibility = View.GONE
        binding.btnPrayCheck.visibility = View.VISIBLE
        binding.btnPermissionCheck.visibility = View.GONE
    }

    /**
     * Without the super call the back key never reaches finish(), so the result and arrival time
     * are written only through other finish paths such as completeWithAd.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
