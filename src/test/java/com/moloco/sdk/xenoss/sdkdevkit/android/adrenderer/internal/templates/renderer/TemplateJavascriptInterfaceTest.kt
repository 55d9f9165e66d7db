/*
 * Checks that TemplateJavascriptInterface hands the raw string given to onEvent unchanged to the
 * EventHandler it was built with. The test handler collects each call in a list.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandler
import org.junit.Assert.assertEquals
import org.junit.Test

class TemplateJavascriptInterfaceTest {

    @Test
    fun anEventFromTheTemplateReachesTheEventHandler() {
        val events = mutableListOf<String>()
        val bridge = TemplateJavascriptInterface(object : EventHandler {
            override fun handleEvent(event: String) {
                events += event
            }
        })

        // The JSON text is passed as is. The assertion expects the same string back, not a parsed
        // event.
        bridge.onEvent("""{"event":"click"}""")

        assertEquals(listOf("""{"event":"click"}"""), events)
    }
}
