// Stand-in for the Coupang Ads SDK (not served by any registry): a banner view that never fills;
// every load reports its failure to the listener at once.
package com.coupang.ads.view.banner

import android.app.Activity
import android.view.View
import com.coupang.ads.impl.AdListener

class AdsBannerView(activity: Activity) : View(activity) {
    private var adSize = 0
    private var listener: AdListener? = null

    fun setAdSize(size: Int) {
        adSize = size
    }

    fun setAdsListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(widgetId: Long) {
        listener?.onAdFailedToLoad("no fill (widget $widgetId)")
    }
}
