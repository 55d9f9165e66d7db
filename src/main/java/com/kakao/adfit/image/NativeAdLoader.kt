/*
 * Builds native ad requests for the shared AdLoader. The config's ad URL gets the requested ad
 * count and is wrapped in a NativeAdRequest together with the config headers and the caller's
 * callbacks.
 */
package com.kakao.adfit.image

import com.kakao.adfit.ads.AdException
import com.kakao.adfit.common.AdLoader
import com.kakao.adfit.common.AdOptions
import com.kakao.adfit.common.AdRequest
import com.kakao.adfit.common.AdResponse
import com.kakao.adfit.common.AdUrlBuilder

internal class NativeAdLoader : AdLoader<NativeAdResponse, NativeAdConfig>() {

    @Throws(AdException::class)
    override fun createRequest(
        config: NativeAdConfig,
        count: Int,
        onResponse: (AdResponse<NativeAdResponse>) -> Unit,
        onError: (code: Int, message: String?, options: AdOptions?) -> Unit
    ): AdRequest<NativeAdResponse> {
        val url = AdUrlBuilder(config).apply {
            addRequestCount(count)
        }.build()
        return NativeAdRequest(url, count, config.headers, onResponse, onError)
    }

}
