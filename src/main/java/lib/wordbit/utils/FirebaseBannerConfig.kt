package lib.wordbit.utils

import com.google.gson.annotations.SerializedName

/** The Remote Config value "<appName>_banner": the shortcut row of the settings support section. */
data class FirebaseBannerConfig(
    @SerializedName("is_show_banner") val isShowBanner: Boolean = false,
    @SerializedName("banner_text") val bannerText: String = "",
    @SerializedName("banner_url") val bannerUrl: String = "",
    @SerializedName("image_url") val imageUrl: String = ""
)
