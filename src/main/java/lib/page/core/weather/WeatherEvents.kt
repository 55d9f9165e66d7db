package lib.page.core.weather

/** A location fix from the device (GPS or network), posted by LocationUtils.getLocation. */
class LocationEvent(val latitude: Double, val longitude: Double)

/** The sample location shown while neither the device nor the geo-IP lookup gives one. */
class SampleLocationEvent(val latitude: Double, val longitude: Double)

/** The location the geo-IP lookup gave. */
class GeoIpLocationEvent(val latitude: Double, val longitude: Double)

/** Asks the weather screen for the location permission, under its denial-count rules. */
class PermissionLocationEvent

/** Asks the weather screen to launch the system location prompt at once. */
class CallPermissionLocationEvent

/** The temperature unit (WEATHER_USER_SETTING_IS_CELSIUS) changed. */
class TempTypeChangeEvent
