// Stand-in for the Kakao AdFit SDK (not served by any registry): a loader builds the request of an ad
// unit and sends it.
package com.kakao.adfit.common

import com.kakao.adfit.ads.AdException

abstract class AdLoader<R, C> {

    @Throws(AdException::class)
    abstract fun createRequest(
        config: C,
        count: Int,
        onResponse: (AdResponse<R>) -> Unit,
        onError: (code: Int, message: String?, options: AdOptions?) -> Unit
    ): AdRequest<R>

    /** Requests count ads; a request that cannot be built reports its error at once. */
    fun request(
        config: C,
        count: Int,
        onResponse: (AdResponse<R>) -> Unit,
        onError: (code: Int, message: String?, options: AdOptions?) -> Unit
    ) {
        val request = try {
            createRequest(config, count, onResponse, onError)
        } catch (e: AdException) {
            onError(e.code, e.message, null)
            return
        }
        request.send()
    }
}
