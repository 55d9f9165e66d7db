// Stand-in for the ExelBid SDK (not served by any registry): the partner banner view; it never
// fills, and every load reports its failure to the listener at once.
package com.onnuridmc.exelbid

import android.content.Context
import android.view.View
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener

class MPartnersAdView(context: Context) : View(context) {
    private var width = 0
    private var height = 0
    private var channelId: String? = null
    private var listener: OnBannerAdListener? = null

    fun setAdSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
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
