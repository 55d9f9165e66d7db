// Stand-in for the ExelBid SDK (not served by any registry): the partner native ad; it never
// fills, and every load reports its failure to the listener at once.
package com.onnuridmc.exelbid

import android.content.Context
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener

class MPartnersNative(context: Context, private var adUnitId: String?, private var listener: OnAdNativeListener?) {
    private var binder: NativeViewBinder? = null

    fun setNativeViewBinder(binder: NativeViewBinder) {
        this.binder = binder
    }

    fun setAdUnitId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    fun loadAd() {
        val error = ExelBidError.noFill()
        listener?.onFailed(error, error.code)
    }

    /** Shows a loaded ad; with no fill there is none. */
    fun show() {}

    fun onPause() {}

    fun onDestroy() {
        listener = null
    }
}
