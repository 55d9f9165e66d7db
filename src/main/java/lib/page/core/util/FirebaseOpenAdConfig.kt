package lib.page.core.util

/** Remote Config "<app>_open_ad": the ad networks of each action, and the weather sample location. */
class FirebaseOpenAdConfig {
    var interstitionNativeAd: InterstitionNativeAd? = null
    var weatherSampleLat: Double = 0.0
    var weatherSampleLon: Double = 0.0

    class InterstitionNativeAd {
        var keyset: Map<String, KeysetModel>? = null
    }

    /** One network of the waterfall: its type, level name, whether it is shown, and its unit keys. */
    class KeysetModel {
        var type: String = ""
        var name: String = ""
        var isShow: Boolean = true
        var keySet: Map<String, String> = emptyMap()
    }
}
