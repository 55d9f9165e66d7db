/*
 * Shows an ExelBid MPartners banner, 320 by 50, inside a host layout. setActivity must run first:
 * when the unit's key set is valid, it reads the motive channel id and sets initialized. The view
 * is kept in the base class's bannerView. attach builds the view when bannerView is null and loads
 * an ad on every call. pause destroys the view, removes it from its parent and clears bannerView,
 * so the next attach starts over. destroy releases any view still held.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.onnuridmc.exelbid.MPartnersAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import lib.page.core.BaseActivity
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint
class BannerExelBidMotivePartner(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {

    var parentLayout: ViewGroup? = null

    /**
     * Starts as an empty string and is replaced only by setActivity. A new view takes whatever
     * value this holds when it is built.
     */
    var channelId: String? = ""
    var loadRequested = true

    override fun attach(layout: ViewGroup?): View? {
        super.attach(layout)

        if (!initialized) {
            onFailed("NOT init SDK")
            return null
        }

        loadRequested = true
        // The view is built on the first attach, and again once pause has destroyed it, using
        // channelId as it is then. Later attach calls only reload it.
        if (null == bannerView) {
            Log.i("PAGE_APP", "BannerExelBid try to attach()!!")

            CLog.i("BannerExelBid mBannerKey   " + channelId)
            // bannerView is typed in the base class, so every SDK call below casts it back to
            // MPartnersAdView.
            bannerView = MPartnersAdView(activity)
            (bannerView as MPartnersAdView).setAdSize(320, 50)
            (bannerView as MPartnersAdView).setChannelId(channelId)
            (bannerView as MPartnersAdView).setAdListener(object : OnBannerAdListener {
                override fun onAdClicked() {
                    CLog.d("BannerExelBid   onClick")
                    onClicked()
                }

                override fun onAdFailed(err: ExelBidError?, code: Int) {
                    // A null err is reported as the text "null", and the code is dropped.
                    onFailed(err.toString())
                }

                override fun onAdLoaded() {
                    CLog.d("BannerExelBid   onLoaded")
                    onLoaded()
                }
            })

            addView(layout, (bannerView as MPartnersAdView))
            // Records the layout that the current view was added to.
            parentLayout = layout
        }

        (bannerView as MPartnersAdView).loadAd()

        return bannerView
    }

    override fun getNetworkName(): String {
        return "exelbid_motive"
    }

    override fun setActivity(baseActivity: BaseActivity?): BannerExelBidMotivePartner {
        super.setActivity(baseActivity)
        if (keyChecker.isValid(unit)) {
            channelId = getKey("exelbid_banner_motive_channel_id")
            initialized = true
        }

        return this
    }

    override fun pause() {
        // A local copy lets the mutable property be smart-cast. When it is null or of another
        // type, the teardown is skipped.
        val adView = bannerView
        if (adView is MPartnersAdView) {
            adView.onPause()
            adView.destroy()
            (adView.parent as? ViewGroup)?.removeView(adView)
            // Clearing this is the signal that makes the next attach build and add a new view.
            bannerView = null
        }
        super.pause()
    }

    override fun destroy() {
        super.destroy()
        // After pause, bannerView is null, so only a view still held is destroyed here.
        val adView = bannerView
        if (adView is MPartnersAdView) adView.destroy()
    }
}
