/*
 * Shows an ExelBid banner inside a host layout, with auto refresh off, so a new ad appears only
 * when attach calls loadAd. setActivity must come first: when the unit's key set is valid, it
 * reads the ad unit id and sets initialized. attach builds an ExelBidAdView whenever no live view
 * sits in a layout, then loads on every call. pause destroys the view and removes it from its
 * parent, so the next attach builds a fresh one. destroy releases the last view built.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.onnuridmc.exelbid.ExelBidAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import lib.page.core.BaseActivity
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint
class BannerExelBid(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {

    /**
     * This is lateinit, so pause and destroy check isInitialized first. It stays set after pause,
     * which is why attach also tests its parent.
     */
    lateinit var adView: ExelBidAdView
    var parentLayout: ViewGroup? = null

    /**
     * The value is read in setActivity and read again in attach just before each new view is
     * built.
     */
    var adUnitId: String? = ""
    var loadRequested = true

    override fun attach(layout: ViewGroup?): View? {
        super.attach(layout)

        if (!initialized) {
            onFailed("NOT init SDK")
            return null
        }

        loadRequested = true
        // The view is built on the first attach, and again once pause has destroyed it and taken it
        // out of the layout. Re-attaching a live view loads again without adding a second child.
        if (!this::adView.isInitialized || adView.parent == null) {
            Log.i("PAGE_APP", "BannerExelBid try to attach()!!")

            adUnitId = getKey("exelbid_banner_adunit_id")
            CLog.i("BannerExelBid mBannerKey   " + adUnitId)
            adView = ExelBidAdView(activity)
            adView.setAdUnitId(adUnitId)
            // With auto refresh off, an ad changes only on the explicit loadAd call below.
            adView.setAutoRefreshDisable()

            adView.setAdListener(object : OnBannerAdListener {
                override fun onAdClicked() {
                    CLog.d("BannerExelBid   onClick")
                    onClicked()
                }

                override fun onAdFailed(err: ExelBidError?, code: Int) {
                    // A null err produces the text "null", and the numeric code is not passed on.
                    onFailed(err.toString())
                }

                override fun onAdLoaded() {
                    CLog.d("BannerExelBid   onLoaded")
                    onLoaded()
                }
            })

            addView(layout, adView)
            // Records the layout that the current view was added to.
            parentLayout = layout
        }
        adView.loadAd()

        return adView
    }

    override fun getNetworkName(): String {
        return "exelbid_banner"
    }

    override fun setActivity(baseActivity: BaseActivity?): BannerExelBid {
        super.setActivity(baseActivity)
        if (keyChecker.isValid(unit)) {
            adUnitId = getKey("exelbid_banner_adunit_id")
            initialized = true
        }

        return this
    }

    /**
     * The steps run in order: pause, destroy, then detach. The detach leaves the view's parent
     * null, and that makes the next attach rebuild it.
     */
    override fun pause() {
        if (this::adView.isInitialized) {
            adView.onPause()
            adView.destroy()
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
        super.pause()
    }

    override fun destroy() {
        super.destroy()
        // The view may already have been destroyed by pause, because adView keeps its last
        // instance.
        if (this::adView.isInitialized) adView.destroy()
    }
}
