// Stand-in for the Kakao AdFit SDK (not served by any registry): an ad request. No ad network is
// reached here and none fills: send() answers "no ad" to onError at once.
package com.kakao.adfit.common

import org.json.JSONObject

open class AdRequest<R>(
    val url: String,
    val responseFactory: (JSONObject) -> R,
    val count: Int,
    val headers: Map<String, String>,
    private val onResponse: (AdResponse<R>) -> Unit,
    private val onError: (code: Int, message: String?, options: AdOptions?) -> Unit
) {
    fun send() {
        onError(NO_AD, "No ad", null)
    }

    companion object {
        const val NO_AD = 202
    }
}
