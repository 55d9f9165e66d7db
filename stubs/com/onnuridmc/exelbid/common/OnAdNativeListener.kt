// Stand-in for the ExelBid SDK (not served by any registry): the native ad listener.
package com.onnuridmc.exelbid.common

interface OnAdNativeListener {
    fun onLoaded()
    fun onShow()
    fun onFailed(err: ExelBidError?, code: Int)
    fun onClick()
}
