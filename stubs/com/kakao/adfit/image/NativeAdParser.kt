// Stand-in for the Kakao AdFit SDK (not served by any registry): reads a native ad from the ad
// server's JSON.
package com.kakao.adfit.image

import com.kakao.adfit.vast.VastAd
import org.json.JSONArray
import org.json.JSONObject

object NativeAdParser {

    fun parseResponse(json: JSONObject): NativeAdResponse = NativeAdResponse(
        type = json.optInt("type"),
        title = json.optString("title"),
        titleText = json.str("titleText"),
        titleLink = link(json.optJSONObject("titleLink")),
        descriptionText = json.str("descriptionText"),
        descriptionLink = link(json.optJSONObject("descriptionLink")),
        descriptionExt = json.optJSONObject("descriptionExt"),
        iconImage = image(json.optJSONObject("iconImage")),
        callToActionText = json.str("callToActionText"),
        callToActionLink = link(json.optJSONObject("callToActionLink")),
        mediaContent = media(json.optJSONObject("mediaContent")),
        clickUrl = json.str("clickUrl"),
        ratingText = json.str("ratingText"),
        assets = json.optJSONArray("assets")?.let { a -> (0 until a.length()).map { text(a.optJSONObject(it)) } },
        advertiser = json.optString("advertiser"),
        mainImage = image(json.optJSONObject("mainImage")),
        trackingId = json.optString("trackingId"),
        hasVideo = json.optBoolean("hasVideo"),
        expandable = json.optBoolean("expandable"),
        sponsoredText = text(json.optJSONObject("sponsoredText")),
        profileName = json.str("profileName"),
        profileUrl = json.str("profileUrl"),
        appStoreUrl = json.str("appStoreUrl")
    )

    private fun JSONObject.str(name: String): String? = if (isNull(name)) null else optString(name)

    private fun link(json: JSONObject?): NativeAdResponse.Link? = json?.let {
        NativeAdResponse.Link(it.str("url"), strings(it.optJSONArray("trackers")))
    }

    private fun strings(array: JSONArray?): List<String> =
        if (array == null) emptyList() else (0 until array.length()).map { array.optString(it) }

    private fun text(json: JSONObject?): NativeAdResponse.Text? = json?.let {
        NativeAdResponse.Text(it.str("text"), link(it.optJSONObject("link")), it.optJSONObject("ext"))
    }

    private fun image(json: JSONObject?): NativeAdResponse.Image? = json?.takeIf { it.has("url") }?.let {
        NativeAdResponse.Image(it.getString("url"), it.optInt("width"), it.optInt("height"), link(it.optJSONObject("link")))
    }

    private fun media(json: JSONObject?): NativeAdResponse.Media? = when {
        json == null -> null
        json.has("vast") -> NativeAdResponse.Video(VastAd(json.getString("vast")), image(json.optJSONObject("image")))
        else -> image(json)
    }
}
