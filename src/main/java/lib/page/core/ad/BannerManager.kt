/*
 * Builds the ordered banner list from the ad data that RectAdIdHandler holds. adTypes gives the
 * order, keysets gives each key's model, and the model's type picks a network constructor from a
 * fixed map. Keys that are hidden, missing from the keysets or of an unknown type are dropped, and
 * no ad data gives an empty list.
 */
package lib.page.core.ad

import lib.page.core.ad.banner.AbstractBanner
import lib.page.core.ad.banner.BannerCoupang
import lib.page.core.ad.banner.BannerExelBid
import lib.page.core.ad.banner.BannerExelBidMotivePartner
import lib.page.core.ad.banner.BannerExelBidMotivePartner_N
import lib.page.core.ad.rectangle.RectAdIdHandler
import lib.page.core.connection.AdData

object BannerManager {
    /** The preference that turns on the ad debug overlay. */
    fun getDebugModeKey(): String = "key_ad_debug_mode"

    /** The banner network of each type of the ad list (the type is the network's name). */
    private val networks: Map<String, (String, AdData.KeysetModel) -> AbstractBanner> = mapOf(
        "coupang" to ::BannerCoupang,
        "exelbid_banner" to ::BannerExelBid,
        "exelbid_motive" to ::BannerExelBidMotivePartner,
        "exelbid_motive_n" to ::BannerExelBidMotivePartner_N,
    )

    /**
     * The banners of the ad list (the ad CMS list, else the bundled one), in its order: one per
     * shown key whose type is a banner network.
     */
    fun createBanners(): List<AbstractBanner> {
        val handler = RectAdIdHandler.getInstance()
        val keysets = handler.adData?.keysets ?: return emptyList()
        // Example: adTypes [a, b, c] with b hidden and c of an unmapped type gives one banner, for
        // a.
        return handler.adTypes.mapNotNull { key ->
            val model = keysets[key as String]?.takeIf { it.isShow } ?: return@mapNotNull null
            networks[model.type]?.invoke(key, model)
        }
    }
}
