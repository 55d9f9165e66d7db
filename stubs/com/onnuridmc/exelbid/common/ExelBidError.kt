// Stand-in for the ExelBid SDK (not served by any registry): the error a failed load reports.
package com.onnuridmc.exelbid.common

class ExelBidError(val code: Int, val message: String) {
    override fun toString(): String = "ExelBidError($code, $message)"

    companion object {
        const val NO_FILL = 204
        fun noFill() = ExelBidError(NO_FILL, "no fill")
    }
}
