// Stand-in for the Coupang Ads SDK (not served by any registry): the banner listener.
package com.coupang.ads.impl

interface AdListener {
    fun onAdFailedToLoad(errorMessage: String?)
    fun onAdLoaded()
    fun onAdClicked()
}
