// Stand-in for the Kakao AdFit SDK (not served by any registry): downloads an image for real on a
// background thread and answers on the main thread.
package com.kakao.adfit.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.kakao.adfit.common.volley.VolleyError
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class ImageLoader {
    private val executor = Executors.newCachedThreadPool { Thread(it, "adfit-image").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    fun load(url: String, listener: ImageResponseListener): ImageResponse {
        val response = ImageResponse()
        executor.execute {
            val result: Any = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode !in 200..299) throw IOException("HTTP " + connection.responseCode + " for " + url)
                    connection.inputStream.use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not an image: " + url)
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e
            }
            main.post {
                if (response.cancelled) return@post
                if (result is Bitmap) {
                    response.bitmap = result
                    listener.onResponse(response, false)
                } else {
                    listener.onError(VolleyError(result as Exception))
                }
            }
        }
        return response
    }

    class ImageResponse {
        var bitmap: Bitmap? = null
            internal set
        internal var cancelled = false

        fun cancelRequest() {
            cancelled = true
        }
    }

    interface ImageResponseListener {
        fun onResponse(response: ImageResponse, isImmediate: Boolean)
        fun onError(error: VolleyError)
    }
}
