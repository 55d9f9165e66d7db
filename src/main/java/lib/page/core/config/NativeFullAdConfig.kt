package lib.page.core.config

/** Remote Config "<app>_app_ad_config": whether full-screen ads are on, and their refresh time in minutes. */
class NativeFullAdConfig {
    var refreshTime: Int? = null
    var isAdEnabled: Boolean? = null
}
