/*
 * Keeps at most one batch of loaded native ads per ad unit in memory. Entries expire after their
 * lifetime or once any ad in the batch has been shown or clicked. Expired entries are evicted
 * lazily, when get reads them.
 */
package com.kakao.adfit.image

import android.os.SystemClock

internal object NativeAdCache {

    private val cache = HashMap<String, CacheEntry>()

    fun put(adUnitId: String, responseId: String, ads: List<NativeAd>, expiredTime: Long) {
        // Replaces any earlier entry for the same ad unit.
        cache[adUnitId] = CacheEntry(adUnitId, responseId, ads, expiredTime)
    }

    fun get(adUnitId: String): CacheEntry? {
        val entry = cache[adUnitId] ?: return null
        if (entry.isExpired) {
            cache.remove(adUnitId)
            return null
        }
        return entry
    }

    fun remove(adUnitId: String, expectedId: String?) {
        // A null expectedId removes unconditionally. Otherwise only the entry from that response
        // is removed, so a newer entry stored under the same unit survives.
        if (expectedId == null || cache[adUnitId]?.responseId == expectedId) {
            cache.remove(adUnitId)
        }
    }

    class CacheEntry(adUnitId: String, val responseId: String, val ads: List<NativeAd>, expiredTime: Long) {
        val key = "NativeAds($adUnitId/$responseId)"
        /**
         * The lifetime is added to the boot-relative clock: a lifetime of 60000 at elapsedRealtime
         * 1000 gives 61000, after which get returns null.
         */
        private val expiresAt = expiredTime + SystemClock.elapsedRealtime()

        internal val isExpired: Boolean
            get() {
                // 이미 사용된(노출된) 광고가 있으면 캐시에서 제거한다
                val usedAd = ads.find {
                    it.tracker.impressionEvent().hasTriggered() || it.tracker.clickEvent().hasTriggered()
                }
                return usedAd != null || expiresAt <= SystemClock.elapsedRealtime()
            }
    }
}
