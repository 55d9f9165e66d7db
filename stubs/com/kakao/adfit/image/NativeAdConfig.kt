// Stand-in for the Kakao AdFit SDK (not served by any registry): the native ad unit to request.
package com.kakao.adfit.image

class NativeAdConfig(val adUnitId: String, val headers: Map<String, String> = emptyMap())
