// Stand-in for the Kakao AdFit SDK (not served by any registry): the address of an ad request. No
// request leaves this machine (AdRequest answers itself), so the address names it.
package com.kakao.adfit.common

import com.kakao.adfit.ads.AdException
import com.kakao.adfit.image.NativeAdConfig

class AdUrlBuilder(private val config: NativeAdConfig) {
    private var count = 1

    fun addRequestCount(count: Int) {
        this.count = count
    }

    @Throws(AdException::class)
    fun build(): String {
        if (config.adUnitId.isBlank()) throw AdException(AdException.INVALID_AD_UNIT, "No ad unit id")
        return "http://localhost/adfit/native?id=" + config.adUnitId + "&cnt=" + count
    }
}
