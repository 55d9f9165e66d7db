// Stand-in for the Kakao AdFit SDK (not served by any registry): the ads of an answered request.
package com.kakao.adfit.common

class AdResponse<R>(val id: String, val ads: List<R>, val options: AdOptions?)
