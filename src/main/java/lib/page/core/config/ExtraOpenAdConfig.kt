package lib.page.core.config

import lib.page.core.util.FirebaseOpenAdConfig

/** Remote Config "<app>_extra_open_ad" / "_extra2_open_ad": more networks for the waterfall. */
class ExtraOpenAdConfig {
    var adList: List<FirebaseOpenAdConfig.KeysetModel>? = null
}
