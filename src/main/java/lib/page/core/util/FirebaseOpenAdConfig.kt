/*
 * Holds the parsed open-ad Remote Config: the ad keysets of each action, and the sample
 * coordinates, which stay 0.0 until a value is set.
 */
package lib.page.core.util

import lib.page.core.connection.AdData

/** Remote Config "<app>_open_ad": the ad networks of each action, and the weather sample location. */
class FirebaseOpenAdConfig {
    var interstitionNativeAd: InterstitionNativeAd? = null
    var weatherSampleLat: Double = 0.0
    var weatherSampleLon: Double = 0.0

    class InterstitionNativeAd {
        var keyset: Map<String, KeysetModel>? = null
    }

    /** One network of the waterfall: the keyset of an ad unit (type, level name, shown, unit keys). */
    class KeysetModel : AdData.KeysetModel()
}
