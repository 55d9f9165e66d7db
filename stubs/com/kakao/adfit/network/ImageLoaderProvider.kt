// Stand-in for the Kakao AdFit SDK (not served by any registry): the one image loader of the app.
package com.kakao.adfit.network

import android.content.Context
import com.kakao.adfit.loader.ImageLoader

class ImageLoaderProvider private constructor() {
    val imageLoader = ImageLoader()

    companion object {
        private var instance: ImageLoaderProvider? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ImageLoaderProvider =
            instance ?: ImageLoaderProvider().also { instance = it }
    }
}
