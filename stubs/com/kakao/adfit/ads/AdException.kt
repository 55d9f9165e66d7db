// Stand-in for the Kakao AdFit SDK (not served by any registry): a request that cannot be made.
package com.kakao.adfit.ads

class AdException(val code: Int, message: String) : Exception(message) {
    companion object {
        const val INVALID_AD_UNIT = 101
    }
}
