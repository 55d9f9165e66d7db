// Stand-in for the Kakao AdFit SDK (not served by any registry): VAST helpers.
package com.kakao.adfit.vast

object VastUtils {
    private val duration = Regex("<Duration>\\s*(\\d+):(\\d+):(\\d+)(?:\\.(\\d{1,3}))?\\s*</Duration>")

    /** The linear's duration (HH:MM:SS[.mmm]) in milliseconds, or 0 when it has none. */
    fun parseDuration(content: String): Number {
        val match = duration.find(content) ?: return 0
        val (h, min, s, ms) = match.destructured
        return ((h.toLong() * 60 + min.toLong()) * 60 + s.toLong()) * 1000 + (ms.padEnd(3, '0').toLongOrNull() ?: 0)
    }
}
