package lib.wordbit.utils

import com.google.gson.annotations.SerializedName

/**
 * The Remote Config value "<appName>_icon": the quiz screen's promotion icon, its link and text,
 * and how often it may show.
 */
data class FirebaseIconConfig(
    @SerializedName("is_show_icon") val isShowIcon: Boolean = false,
    @SerializedName("icon_img") val iconImg: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("icon_txt") val iconTxt: String? = null,
    @SerializedName("txt_want_day") val txtWantDay: Int = 0,
    @SerializedName("txt_max_count") val txtMaxCount: Int = 0
)
