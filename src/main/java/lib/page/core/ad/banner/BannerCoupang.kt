/*
 * Shows a Coupang Ads banner inside a host layout. setActivity must run before attach: it starts
 * the SDK with the affiliate and sub ids and sets initialized, but only when the key set is valid
 * for this unit. attach builds the banner view once and keeps it in bannerView. It then requests
 * an ad on every call and passes load, fail and click events to the base class.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import com.coupang.ads.CoupangAds
import com.coupang.ads.impl.AdListener
import com.coupang.ads.view.banner.AdsBannerView
import lib.page.core.BaseActivity
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerCoupang(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {

    override fun attach(layout: ViewGroup?): View? {
        super.attach(layout)

        // initialized is set only by setActivity. Until then attach reports a failure and returns
        // null without touching the layout.
        if (!initialized) {
            onFailed("NOT init SDK")
            return null
        }

        CLog.i("BannerCoupang try to attach()!!")

        // widgetId is read on every attach and converted with toLong before each loadAd, so the
        // key must hold a numeric value.
        val widgetId = getKey("coupang_widget_id")

        // bannerView lives across attach calls, so the view and its listener are created and added
        // to the layout only once.
        if (null == bannerView) {
            val adView = AdsBannerView(activity)
            adView.setAdSize(1)
            adView.setAdsListener(object : AdListener {
                override fun onAdFailedToLoad(errorMessage: String?) {
                    // Load results are posted to the UI thread before they reach the base
                    // callbacks; clicks are passed on directly.
                    activity.runOnUiThread {
                        onFailed(errorMessage)
                    }
                }

                override fun onAdLoaded() {
                    activity.runOnUiThread {
                        onLoaded()
                    }
                }

                override fun onAdClicked() {
                    CLog.d("BannerCoupang onAdClick()")
                    onClicked()
                }
            })
            CLog.d("widgetId :: $widgetId")
            addView(layout, adView)
            // Once this is stored, later attach calls skip construction and only load a new ad
            // into the same view.
            bannerView = adView
        }

        (bannerView as AdsBannerView).loadAd(widgetId!!.toLong())
        return bannerView
    }

    override fun getNetworkName(): String {
        return "coupang"
    }

    override fun setActivity(baseActivity: BaseActivity?): BannerCoupang {
        super.setActivity(baseActivity!!)

        // With an invalid unit the SDK is not started and initialized stays false, so every attach
        // fails.
        if (keyChecker.isValid(unit)) {
            val affiliateId = getKey("coupang_affiliate_id")
            val subId = getKey("coupang_sub_id")
            // 쿠팡 광고 SDK 초기화

            CoupangAds.init(activity, affiliateId!!, subId)

            initialized = true
        }

        return this
    }

    override fun destroy() {
        super.destroy()
    }
}
