package com.kakao.adfit.image

import android.widget.TextView

public class NativeAdTextBinder internal constructor(
    view: TextView,
    asset: NativeAd.NativeAdText?
) : NativeAdBinder() {

    init {
        // A null asset or null text clears the view to an empty string.
        view.text = asset?.text ?: ""
    }

    // The text is set once at construction; nothing more to bind.
    override fun bind() {

    }
}
