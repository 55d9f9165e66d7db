// Stand-in for the ExelBid SDK (not served by any registry): which views of the ad layout show
// which part of a native ad.
package com.onnuridmc.exelbid.common

import android.view.View

class NativeViewBinder private constructor(val view: View, val ids: Map<String, Int>) {

    class Builder(private val view: View) {
        private val ids = LinkedHashMap<String, Int>()

        fun callToActionButtonId(id: Int) = apply { ids["callToAction"] = id }
        fun titleTextViewId(id: Int) = apply { ids["title"] = id }
        fun textTextViewId(id: Int) = apply { ids["text"] = id }
        fun adInfoImageId(id: Int) = apply { ids["adInfo"] = id }
        fun mainImageId(id: Int) = apply { ids["mainImage"] = id }
        fun iconImageId(id: Int) = apply { ids["icon"] = id }
        fun build() = NativeViewBinder(view, ids)
    }
}
