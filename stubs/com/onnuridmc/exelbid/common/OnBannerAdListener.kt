// Stand-in for the ExelBid SDK (not served by any registry): the banner listener.
package com.onnuridmc.exelbid.common

interface OnBannerAdListener {
    fun onAdClicked()
    fun onAdFailed(err: ExelBidError?, code: Int)
    fun onAdLoaded()
}
