// Stand-in for the Kakao AdFit SDK (not served by any registry): one native ad as the ad server
// describes it.
package com.kakao.adfit.image

import com.kakao.adfit.vast.VastAd
import org.json.JSONObject

class NativeAdResponse(
    val type: Int,
    val title: String,
    val titleText: String?,
    val titleLink: Link?,
    val descriptionText: String?,
    val descriptionLink: Link?,
    val descriptionExt: JSONObject?,
    val iconImage: Image?,
    val callToActionText: String?,
    val callToActionLink: Link?,
    val mediaContent: Media?,
    val clickUrl: String?,
    val ratingText: String?,
    val assets: List<Text?>?,
    val advertiser: String,
    val mainImage: Image?,
    val trackingId: String,
    val hasVideo: Boolean,
    val expandable: Boolean,
    val sponsoredText: Text?,
    val profileName: String?,
    val profileUrl: String?,
    val appStoreUrl: String?
) {
    class Link(val url: String?, val trackers: List<String>)

    class Text(val text: String?, val link: Link?, val ext: JSONObject?)

    sealed interface Media

    class Image(val url: String, val width: Int, val height: Int, val link: Link?) : Media

    class Video(val vast: VastAd, val image: Image?) : Media
}
