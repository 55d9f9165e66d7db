// Stand-in for the Kakao AdFit SDK (not served by any registry): shows one asset of a native ad in a view.
package com.kakao.adfit.image

abstract class NativeAdBinder {
    abstract fun bind()
}
