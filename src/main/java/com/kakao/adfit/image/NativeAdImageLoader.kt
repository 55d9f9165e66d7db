package com.kakao.adfit.image

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.kakao.adfit.common.volley.VolleyError
import com.kakao.adfit.image.NativeAd.NativeAdImage
import com.kakao.adfit.image.NativeAd.NativeAdVideo
import com.kakao.adfit.disposable.PreparingDisposer
import com.kakao.adfit.loader.ImageLoader
import com.kakao.adfit.network.ImageLoaderProvider
import kotlin.jvm.internal.Ref

/**
 * 광고 원본 소재(이미지) 다운로드를 관리하는 클래스.
 *
 * 1. 광고 소재 (이미지) 다운로드
 * 2. 모든 광고 소재(미디어 이미지, 아이콘 이미지, 메인 이미지) 다운로드
 *
 * @see NativeAdImageLoader.prepare
 * @see NativeAdImageLoader.loadImage
 */
class NativeAdImageLoader private constructor(
    context: Context,
    private val mediaUrl: String?,
    private val holders: Map<String, ImageHolder>
) {

    class ImageHolder(val url: String) {
        var bitmap: Bitmap? = null

        fun hasBitmap(): Boolean = bitmap != null

        fun load(loader: ImageLoader, callback: ImageLoadCallback) {
            val currentBitmap = bitmap
            if (currentBitmap != null) {
                callback.onLoaded(url, currentBitmap)
                return
            }

            // Wraps the callback so that only the first of onStart, onLoaded or onError reaches
            // it. Later calls are dropped. onLoading still passes through until then.
            val safeCallback = SafeImageLoadCallback(callback)
            val response = loader.load(url, object : ImageLoader.ImageResponseListener {
                override fun onResponse(response: ImageLoader.ImageResponse, isImmediate: Boolean) {
                    // A response without a bitmap is ignored. The callback then waits for a later
                    // response or an error.
                    val loadedBitmap = response.bitmap ?: return
                    bitmap = loadedBitmap
                    safeCallback.onLoaded(url, loadedBitmap)
                }

                override fun onError(error: VolleyError) {
                    // If an earlier response already stored a bitmap, an error is reported as a
                    // successful load.
                    val currentBitmap = bitmap
                    if (currentBitmap != null) {
                        safeCallback.onLoaded(url, currentBitmap)
                    } else {
                        safeCallback.onError(url, error)
                    }
                }
            })

            // 응답이 즉시 오지 않으면 다운로드를 취소할 수 있는 객체를 전달
            if (response.bitmap == null) {
                // Cancelling reports onStart, which counts as the final call. A response or error
                // arriving after that is not forwarded.
                safeCallback.onLoading(url, object : PreparingDisposer {
                    override fun dispose() {
                        response.cancelRequest()
                        safeCallback.onStart(url)
                    }
                })
            }
        }
    }

    class PendingImageCallback(
        private val list: ArrayList<PreparingDisposer>,
        private val owner: NativeAdImageLoader,
        private val callback: SafePreparingCallback,
        private val remaining: Ref.IntRef
    ) : ImageLoadCallback {
        override fun onLoading(url: String, loadingDisposer: PreparingDisposer) {
            list.add(loadingDisposer)
        }

        override fun onLoaded(url: String, image: Bitmap) {
            checkPendingDone()
        }

        override fun onError(url: String, e: Exception) {
            // A failed media image fails prepare at once. remaining is not decremented here, so it
            // can no longer reach zero, and SafePreparingCallback drops any later outcome.
            if (url == owner.mediaUrl) { // 미디어 이미지 다운로드 실패
                callback.onFailure()
            } else { // 미디어 이미지가 아닌 이미지 다운로드를 실패한 경우 무시
                checkPendingDone()
            }
        }

        private fun checkPendingDone() {
            // remaining starts at holders.size, one per distinct URL. Each holder reports its
            // result only once, so the count reaches zero exactly when all non-cancelled loads
            // have ended.
            remaining.element -= 1
            if (remaining.element == 0) {
                // Failures other than the media image are ignored, so the outcome depends only on
                // the media image.
                if (owner.isMediaLoaded()) {
                    callback.onReady()
                } else {
                    callback.onFailure()
                }
            }
        }
    }

    /**
     * 광고 데이터에 포함된 미디어 이미지를 사용할 수 있는지 확인합니다.
     *
     * @return 미디어 이미지가 없거나 다운로드되어 있으면 true, 아니면 false
     */
    fun isMediaLoaded(): Boolean {
        // With no media URL, or none in the map, there is nothing to wait for.
        val mediaHolder = mediaUrl?.let { holders[it] } ?: return true // 미디어가 없으면 로딩이 필요없음
        return mediaHolder.hasBitmap()
    }

    /**
     * 광고 데이터에 포함된 모든 원본 소재(미디어 이미지/아이콘 이미지/메인 이미지)를 사용할 수 있는지 확인합니다.
     *
     * @return 모든 이미지 소재를 다운로드하였으면 true 없으면 false
     */
    fun isAllLoaded(): Boolean = holders.values.all { it.hasBitmap() }

    /**
     * 광고에 사용할 원본 소재를 다운로드합니다.
     * 이후 [loadImage] 메서드를 통해 다운로드된 원본 소재를 불러올 수 있습니다.
     *
     * 이미 모든 광고 소재가 다운로드되어 있으면, [callback]의 [PreparingCallback.onReady] 메서드를 즉시 호출합니다.
     * 모든 다운로드가 끝났을 때 미디어 이미지가 준비되어 있으면 [PreparingCallback.onReady] 메서드가,
     * 미디어 이미지 다운로드에 실패하면 [PreparingCallback.onFailure] 메서드가 호출됩니다.
     *
     * @param callback 광고 소재 다운로드 요청 결과를 전달받는 콜백입니다.
     */
    fun prepare(callback: PreparingCallback) {
        // An empty holder map also counts as all loaded, so onReady is called right away. The
        // counter never starts at zero.
        if (isAllLoaded()) {
            callback.onReady()
            return
        }

        val safeCallback = SafePreparingCallback(callback)

        // IntRef lets this method and PendingImageCallback share and decrement the same counter.
        val remaining = Ref.IntRef()
        remaining.element = holders.size

        val list = ArrayList<PreparingDisposer>(remaining.element)

        val imageCallback = PendingImageCallback(
            list,
            this,
            safeCallback,
            remaining
        )

        // Holders that already have a bitmap call onLoaded synchronously, so remaining can already
        // be lower, or zero, when this loop ends.
        holders.forEach { (_, holder) ->
            holder.load(loader, imageCallback)
        }

        // If every holder finished during the loop, onReady or onFailure has already been
        // delivered, so no disposer is offered.
        if (remaining.element > 0) {
            safeCallback.onPreparing(object : PreparingDisposer {
                override fun dispose() {
                    // Each disposer cancels its request and sends onStart, which
                    // PendingImageCallback ignores. onCancel is dropped if prepare already
                    // finished.
                    list.forEach { it.dispose() }
                    safeCallback.onCancel()
                }
            })
        }
    }

    /**
     * 광고에 포함된 원본 소재를 불러옵니다.
     * 1. 소재가 이미 다운로드되어 있거나 다운로드가 완료되면, [callback] [ImageLoadCallback.onLoaded] 메서드가 호출됩니다.
     * 2. 다운로드 시도를 실패하였거나 광고에 포함되지 않은 url인 경우, [callback] [ImageLoadCallback.onError] 메서드가 호출됩니다.
     * 3. 다운로드가 진행중인 경우, [callback] [ImageLoadCallback.onLoading] 메서드가 호출됩니다. 다운로드가 완료되면 다시 [ImageLoadCallback.onLoaded] 메서드가 호출됩니다.
     *
     * @param url 이미지 파일 다운로드에 사용할 url
     * @param callback 광고 소재 다운로드 요청 결과를 전달받는 콜백입니다.
     */
    fun loadImage(url: String, callback: ImageLoadCallback) {
        val holder = holders[url]
        if (holder != null) {
            holder.load(loader, callback)
            return
        }

        // The missing-URL error is posted to the main looper, so it arrives after this call
        // returns, not inside it.
        Handler(Looper.getMainLooper()).post { reportMissingUrl(callback, url) }
    }

    /**
     * 광고에 포함된 이미지 소재 다운로드 진행상태를 전달받을 수 있는 콜백 인터페이스.
     */
    interface ImageLoadCallback {
        /**
         * @param url 다운로드 url
         */
        fun onStart(url: String) {
        }

        /**
         * 광고 소재 다운로드를 기다리는 중입니다.
         *
         * @param url 다운로드 url
         * @param loadingDisposer 다운로드를 취소하는 객체
         */
        fun onLoading(url: String, loadingDisposer: PreparingDisposer) {
        }

        /**
         * 광고 소재 다운로드가 완료되었습니다.
         *
         * @param url 다운로드 url
         * @param image 다운로드된 비트맵
         */
        fun onLoaded(url: String, image: Bitmap)

        /**
         * 광고 소재 다운로드에 실패했습니다.
         *
         * @param url 다운로드 url
         * @param e 에러 정보
         */
        fun onError(url: String, e: Exception)
    }

    /**
     * 광고 원본 소재(이미지) 다운로드 요청 결과를 전달받을 수 있는 콜백 인터페이스.
     *
     * @see NativeAdImageLoader.prepare
     */
    interface PreparingCallback {

        /**
         * 광고 데이터에 사용된 원본 소재가 모두 준비되었습니다.
         */
        fun onReady() {
        }

        /**
         * 광고 데이터에 사용된 원본 소재 준비를 기다리는 중입니다.
         *
         * @param preparingDisposer 다운로드 완료를 기다리는 요청을 중지하는 객체
         */
        fun onPreparing(preparingDisposer: PreparingDisposer) {
        }

        /**
         * 광고 데이터에 사용된 원본 소재 준비에 실패하였습니다.
         */
        fun onFailure()

        /**
         * [prepare] 호출 후 원본 소재 준비 작업이 중지되었습니다.
         */
        fun onCancel()
    }

    /**
     * At most one of onReady, onCancel or onFailure is delivered. onPreparing is forwarded only
     * until one of them happens.
     */
    class SafePreparingCallback(private var callback: PreparingCallback?) : PreparingCallback {
        private val startTime = SystemClock.elapsedRealtime()

        override fun onPreparing(preparingDisposer: PreparingDisposer) {
            callback?.onPreparing(preparingDisposer)
        }

        override fun onReady() {
            callback?.also {
                callback = null
                it.onReady()
            }
        }

        override fun onCancel() {
            callback?.also {
                callback = null
                it.onCancel()
            }
        }

        override fun onFailure() {
            callback?.also {
                callback = null
                it.onFailure()
            }
        }
    }

    class SafeImageLoadCallback(private var callback: ImageLoadCallback?) : ImageLoadCallback {
        private val startTime = SystemClock.elapsedRealtime()

        override fun onStart(url: String) {
            callback?.also {
                callback = null
                it.onStart(url)
            }
        }

        override fun onLoading(url: String, loadingDisposer: PreparingDisposer) {
            callback?.onLoading(url, loadingDisposer)
        }

        override fun onLoaded(url: String, image: Bitmap) {
            callback?.also {
                callback = null
                it.onLoaded(url, image)
            }
        }

        override fun onError(url: String, e: Exception) {
            callback?.also {
                callback = null
                it.onError(url, e)
            }
        }
    }

    private val loader: ImageLoader = ImageLoaderProvider.getInstance(context).imageLoader

    constructor(
        context: Context,
        nativeAd: NativeAd
    ) : this(
        context,
        mediaUrlOf(nativeAd),
        nativeAd
    )

    /**
     * The media URL is computed once and used both for the field and for the holder map, so
     * isMediaLoaded finds the same key.
     */
    private constructor(
        context: Context,
        mediaImageUrl: String?,
        nativeAd: NativeAd
    ) : this(
        context,
        mediaImageUrl,
        holdersOf(mediaImageUrl, nativeAd)
    )

    companion object {
        private fun mediaUrlOf(nativeAd: NativeAd): String? {
            return when (val mediaContent = nativeAd.mediaContent) {
                is NativeAdImage -> mediaContent.url
                is NativeAdVideo -> mediaContent.image?.url
                else -> null
            }
        }

        // The map is keyed by URL, so icon, main and media images with the same URL share a single
        // holder and a single download.
        private fun holdersOf(mediaImageUrl: String?, nativeAd: NativeAd): Map<String, ImageHolder> {
            val map = HashMap<String, ImageHolder>()
            mediaImageUrl?.let { url ->
                map[url] = ImageHolder(url)
            }
            nativeAd.iconImage?.url?.let { url ->
                map[url] = ImageHolder(url)
            }
            nativeAd.mainImage?.url?.let { url ->
                map[url] = ImageHolder(url)
            }
            return map
        }

        private fun reportMissingUrl(callback: ImageLoadCallback, url: String) {
            callback.onError(url, RuntimeException("Image url is not initialized. [url = $url]"))
        }
    }
}
