// Stand-in for the Moloco SDK (not served by any registry): handles the events an ad template sends.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import org.json.JSONException

interface EventHandler {
    @Throws(JSONException::class)
    fun handleEvent(event: String)
}
