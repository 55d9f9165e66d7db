/*
 * Runs under Robolectric and checks two behaviours of the native ad code. The first test expects a
 * request to end in the error callback with the NO_AD code. The second expects image preparation
 * to download each served image exactly once. It serves a generated PNG from a local MockWebServer
 * and pumps the main looper while it waits, so that tasks posted to the looper get to run.
 */
package com.kakao.adfit.image

import android.os.Looper
import com.kakao.adfit.common.AdRequest
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {

    @Test
    fun aNativeAdRequestGetsNoFillAndItsErrorCallbackRuns() {
        var errorCode: Int? = null
        var answered = false

        // The test expects the failure lambda to run with NO_AD and the success lambda never to
        // run.
        NativeAdLoader().request(NativeAdConfig("unit-1"), 1, { answered = true }, { code, _, _ -> errorCode = code })

        assertEquals(AdRequest.NO_AD, errorCode)
        assertFalse(answered)
    }

    @Test
    fun prepareDownloadsTheServedImagesAndReportsAllLoaded() {
        // A 4x4 RGB image encoded as PNG in memory, matching the width and height the JSON
        // declares.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Every path gets the same PNG, so all three image URLs succeed.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
        server.start()
        // Each image object holds a URL on the mock server plus its 4x4 size.
        fun image(name: String) = JSONObject().put("url", server.url("/$name.png").toString()).put("width", 4).put("height", 4)
        val response = NativeAdParser.parseResponse(
            JSONObject().put("title", "ad").put("iconImage", image("icon")).put("mainImage", image("main"))
                .put("mediaContent", image("media"))
        )
        val context = RuntimeEnvironment.getApplication()
        val loader = NativeAdImageLoader(context, NativeAd.create(context, "unit-1", "r1", 0, response, null, false))
        var ready = false

        loader.prepare(object : NativeAdImageLoader.PreparingCallback {
            override fun onReady() {
                ready = true
            }
            override fun onFailure() {}
            override fun onCancel() {}
        })
        // Polls for up to 5 seconds, 20 ms at a time. idle runs the tasks queued on the paused
        // main looper, which lets onReady be called.
        val deadline = System.currentTimeMillis() + 5000
        while (!ready && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(ready)
        assertTrue(loader.isAllLoaded())
        // Three requests: one each for the icon, main and media images.
        assertEquals(3, server.requestCount)
        server.shutdown()
    }
}
