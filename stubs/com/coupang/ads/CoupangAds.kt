// Stand-in for the Coupang Ads SDK (not served by any registry): no ad ever fills.
package com.coupang.ads

import android.app.Activity

object CoupangAds {
    var affiliateId: String? = null
        private set
    var subId: String? = null
        private set

    /** Sets the SDK up with the partner's ids. */
    fun init(activity: Activity, affiliateId: String, subId: String?) {
        this.affiliateId = affiliateId
        this.subId = subId
    }
}
