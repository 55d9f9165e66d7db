// Stand-in for the Moloco SDK (not served by any registry): its log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
