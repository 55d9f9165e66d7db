package lib.page.core.ad

object BannerManager {
    /** The preference that turns on the ad debug overlay. */
    fun getDebugModeKey(): String = "key_ad_debug_mode"
}
