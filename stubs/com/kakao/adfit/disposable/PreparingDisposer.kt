// Stand-in for the Kakao AdFit SDK (not served by any registry): stops a pending preparation.
package com.kakao.adfit.disposable

interface PreparingDisposer {
    fun dispose()
}
