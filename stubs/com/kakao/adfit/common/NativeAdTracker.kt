// Stand-in for the Kakao AdFit SDK (not served by any registry): the impression and click events of
// a native ad. With no fill no ad is ever shown, so no event is ever triggered.
package com.kakao.adfit.common

import android.content.Context
import com.kakao.adfit.image.NativeAdResponse

class NativeAdTracker(context: Context, response: NativeAdResponse) {
    private val impression = Event()
    private val click = Event()

    fun impressionEvent(): Event = impression

    fun clickEvent(): Event = click

    class Event {
        private var triggered = false

        fun hasTriggered(): Boolean = triggered
    }
}
