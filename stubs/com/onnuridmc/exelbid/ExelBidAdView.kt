// Stand-in for the ExelBid SDK (not served by any registry): a banner view that never fills;
// every load reports its failure to the listener at once.
package com.onnuridmc.exelbid

import android.content.Context
import android.view.View
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener

class ExelBidAdView(context: Context) : View(context) {
    private var adUnitId: String? = null
    private var autoRefresh = true
    private var listener: OnBannerAdListener? = null

    fun setAdUnitId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    fun setAutoRefreshDisable() {
        autoRefresh = false
    }

    fun setAdListener(listener: OnBannerAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        val error = ExelBidError.noFill()
        listener?.onAdFailed(error, error.code)
    }

    fun onPause() {}

    fun destroy() {
        listener = null
    }
}
