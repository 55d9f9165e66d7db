package lib.wordbit

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication

/**
 * Base of the screens that can also show over the lock screen: MainActivity and the delivery screens.
 */
open class LockScreenActivity2 : BaseActivity2() {
    // for DeliveryOthersActivity, PreviewMatchingActivity
    /** Drops the loaded full-screen ad of this action, so that the next preload loads a fresh one. */
    fun releaseAd(adType: String) {
        BaseApplication.clearAd(false, adType)
    }
}
