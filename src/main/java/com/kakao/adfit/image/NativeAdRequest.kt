/*
 * Ties the generic AdRequest to native ads by supplying NativeAdParser.parseResponse as the
 * response factory. The URL, count, headers and callbacks pass through unchanged.
 */
package com.kakao.adfit.image

import com.kakao.adfit.common.AdOptions
import com.kakao.adfit.common.AdRequest
import com.kakao.adfit.common.AdResponse

internal class NativeAdRequest(
    url: String,
    count: Int,
    headers: Map<String, String>,
    onResponse: (AdResponse<NativeAdResponse>) -> Unit,
    onError: (code: Int, message: String?, options: AdOptions?) -> Unit
) : AdRequest<NativeAdResponse>(
    url = url,
    responseFactory = NativeAdParser::parseResponse,
    count = count,
    headers = headers,
    onResponse = onResponse,
    onError = onError
)
