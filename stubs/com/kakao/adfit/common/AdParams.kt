// Stand-in for the Kakao AdFit SDK (not served by any registry): the options a loaded ad carries.
package com.kakao.adfit.common

class AdParams private constructor(val options: AdOptions) {
    companion object {
        @JvmStatic
        fun from(options: AdOptions?): AdParams? = options?.let { AdParams(it) }
    }
}
