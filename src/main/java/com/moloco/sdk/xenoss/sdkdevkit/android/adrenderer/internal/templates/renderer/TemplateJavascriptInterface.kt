/*
 * Bridges page JavaScript to native code: each @JavascriptInterface method can be called from a
 * WebView script once this object is registered, forwarding log text to the SDK logger and event
 * strings to the injected EventHandler, and reporting a version string.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.webkit.JavascriptInterface
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandler
import org.json.JSONException

class TemplateJavascriptInterface(private val eventHandler: EventHandler) {

    @SuppressWarnings("unused")
    @JavascriptInterface
    fun log(message: String) {
        // Every message is logged at info level under the same fixed tag.
        MolocoLogger.info("TemplateJavascript", message)
    }

    /**
     * * Handle event from JavaScript
     *
     * @param event String of event type
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @Throws(JSONException::class)
    fun onEvent(event: String) {
        // The event string is passed on unchanged, and any exception the handler raises is not
        // caught here.
        eventHandler.handleEvent(event)
    }

    /**
     * * Get SDK version
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    fun sdkVersion(): String {
        // Returns a fixed literal, so it must be updated by hand.
        return "3.11.0"
    }

    companion object
}
