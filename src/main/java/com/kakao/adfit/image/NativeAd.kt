/*
 * Turns one parsed native ad response into the ad model that apps read. The constructor copies the
 * plain fields and passes each response asset through the NativeAdFactory companion. The companion
 * maps text, link, image and video pieces into NativeAdText, NativeAdLink, NativeAdImage and
 * NativeAdVideo, dropping links that have no url. Each instance also builds a NativeAdTracker from
 * the same response. NativeAdCache later polls that tracker to decide whether the ad has been
 * used.
 */
package com.kakao.adfit.image

import android.content.Context
import com.kakao.adfit.common.AdOptions
import com.kakao.adfit.common.AdParams
import com.kakao.adfit.common.NativeAdTracker
import com.kakao.adfit.util.JsonUtils
import com.kakao.adfit.vast.VastAd
import com.kakao.adfit.vast.VastUtils
import org.json.JSONObject

public class NativeAd internal constructor(
    context: Context,
    adUnitId: String,
    responseId: String,
    index: Int,
    nativeAd: NativeAdResponse,
    options: AdOptions?,
    isTestAd: Boolean
) {

    public val adUnitId: String
    private val testAd: Boolean
    /**
     * Built from the constructor parameters rather than the properties, so it holds real values
     * even though this initializer runs before the init block assigns adUnitId.
     */
    public val debugName: String = "NativeAd($adUnitId/$responseId/$index)"

    private val type: Int
    private val title: String
    public val titleText: NativeAdText?
    public val descriptionText: NativeAdText?
    public val iconImage: NativeAdImage?
    public val callToAction: NativeAdText?
    public val mediaContent: NativeAdMedia?
    public val clickUrl: String?
    public val ratingText: NativeAdText?
    private val assets: List<NativeAdText>?
    internal val tracker: NativeAdTracker
    public val advertiser: String
    public val mainImage: NativeAdImage?
    public val trackingId: String
    private val hasVideo: Boolean
    private val expandable: Boolean
    private val sponsoredText: NativeAdText?

    private val ctaLabel: String?
    private val profileName: String?
    private val profileUrl: String?

    private val appStoreUrl: String?

    public val adOptions: AdParams?

    init {
        this.adUnitId = adUnitId
        this.testAd = isTestAd
        this.type = nativeAd.type
        this.title = nativeAd.title

        // NativeAdResponse Asset --> NativeAd Asset 로 변환한다
        this.titleText = createTextAsset(
            text = nativeAd.titleText,
            link = nativeAd.titleLink,
            ext = null
        )
        // Of the createTextAsset calls here, only the description passes ext data, which ctaLabel
        // reads further down.
        this.descriptionText = createTextAsset(
            text = nativeAd.descriptionText,
            link = nativeAd.descriptionLink,
            ext = nativeAd.descriptionExt
        )
        this.iconImage = createImageOrNull(nativeAd.iconImage)
        this.callToAction = createTextAsset(
            text = nativeAd.callToActionText,
            link = nativeAd.callToActionLink,
            ext = null
        )
        this.mediaContent = createMedia(nativeAd.mediaContent)
        this.clickUrl = nativeAd.clickUrl
        // With no link or ext, rating is null exactly when ratingText is null.
        this.ratingText = createTextAsset(nativeAd.ratingText, link = null, ext = null)
        // A null list stays null rather than becoming empty, and null elements are dropped by
        // mapNotNull.
        this.assets = nativeAd.assets?.mapNotNull { createText(it) }
        this.advertiser = nativeAd.advertiser
        this.mainImage = createImageOrNull(nativeAd.mainImage)
        this.trackingId = nativeAd.trackingId
        this.hasVideo = nativeAd.hasVideo
        this.expandable = nativeAd.expandable
        this.sponsoredText = createText(nativeAd.sponsoredText)

        // Must run after descriptionText is assigned. Yields null when there is no description,
        // when its ext has no "text" key, or when that value is not a String.
        this.ctaLabel = this.descriptionText?.ext?.get("text") as? String
        this.profileName = nativeAd.profileName
        this.profileUrl = nativeAd.profileUrl

        this.appStoreUrl = nativeAd.appStoreUrl

        this.adOptions = AdParams.from(options)

        // Built last from the same response. NativeAdCache checks its impression and click events
        // to expire cached ads.
        this.tracker = NativeAdTracker(context, nativeAd)
    }

    public companion object NativeAdFactory {

        internal fun create(
            context: Context,
            adUnitId: String,
            responseId: String,
            index: Int,
            nativeAd: NativeAdResponse,
            options: AdOptions?,
            isTestAd: Boolean
        ) = NativeAd(context, adUnitId, responseId, index, nativeAd, options, isTestAd)

        internal fun createTextAsset(
            text: String?,
            link: NativeAdResponse.Link?,
            ext: JSONObject?
        ): NativeAdText? {
            // Returns null only when all three inputs are absent. For example, text "Buy" with no
            // link or ext still yields NativeAdText("Buy", null, empty map).
            if (text == null && link == null && ext == null) {
                return null
            }
            // A response link without a url becomes null here, so a text asset can exist with no
            // link.
            val nativeAdLink = createLink(link)
            // A missing ext becomes an empty map, so NativeAdText.ext is never null.
            val extData = ext?.let { JsonUtils.toMap(it) } ?: mapOf()
            return NativeAdText(
                text = text,
                link = nativeAdLink,
                ext = extData
            )
        }

        /**
         * Always returns an object, without the all-empty check that createTextAsset applies.
         */
        internal fun createTextFromResponse(text: NativeAdResponse.Text): NativeAdText {
            val nativeAdLink = createLink(text.link)
            val extData = text.ext?.let { JsonUtils.toMap(it) } ?: mapOf()
            return NativeAdText(
                text = text.text,
                link = nativeAdLink,
                ext = extData
            )
        }

        internal fun createText(text: NativeAdResponse.Text?): NativeAdText? {
            return when (text) {
                null -> null
                else -> createTextFromResponse(text)
            }
        }

        /**
         * A link is kept only when it has a url; a link with trackers but no url is dropped along
         * with its trackers.
         */
        internal fun createLink(link: NativeAdResponse.Link?): NativeAdLink? {
            return when {
                link?.url != null -> NativeAdLink(
                    url = link.url,
                    trackers = link.trackers
                )
                else -> null
            }
        }

        internal fun createImage(image: NativeAdResponse.Image): NativeAdImage {
            return NativeAdImage(
                url = image.url,
                width = image.width,
                height = image.height,
                link = createLink(image.link)
            )
        }

        internal fun createImageOrNull(image: NativeAdResponse.Image?): NativeAdImage? {
            return when (image) {
                null -> null
                else -> createImage(image)
            }
        }

        /**
         * Keeps the VAST data as given and converts only the optional preview image.
         */
        internal fun createVideo(video: NativeAdResponse.Video): NativeAdVideo {
            return NativeAdVideo(
                vast = video.vast,
                image = createImageOrNull(video.image)
            )
        }

        internal fun createVideoOrNull(video: NativeAdResponse.Video?): NativeAdVideo? {
            return when (video) {
                null -> null
                else -> createVideo(video)
            }
        }

        /**
         * Picks the model by the response's runtime type. A Video becomes a NativeAdVideo and an
         * Image becomes a NativeAdImage; null or any other Media type yields null.
         */
        internal fun createMedia(media: NativeAdResponse.Media?): NativeAdMedia? {
            return when (media) {
                is NativeAdResponse.Video -> createVideoOrNull(media)
                is NativeAdResponse.Image -> createImageOrNull(media)
                else -> null
            }
        }
    }

    /**
     * text may be null, but ext is always a map, empty when the response had none.
     */
    public class NativeAdText internal constructor(
        public val text: String?,
        private val link: NativeAdLink?,
        public val ext: Map<String, Any>

    )

    public class NativeAdLink internal constructor(
        private val url: String,
        private val trackers: List<String>
    )

    public sealed interface NativeAdMedia

    public class NativeAdImage internal constructor(
        public val url: String,
        public val width: Int,
        public val height: Int,
        private val link: NativeAdLink?
    ) : NativeAdMedia

    public class NativeAdVideo internal constructor(
        public val vast: VastAd,
        public val image: NativeAdImage?
    ) : NativeAdMedia {
        /**
         * Computed once from the VAST content when the object is built. Since it is a var, it can
         * be overwritten later and is never recomputed.
         */
        public var duration: Int = VastUtils.parseDuration(vast.content).toInt()
        public var position: Int = 0
        internal var playable: Boolean = true
    }
}
