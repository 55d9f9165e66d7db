/*
 * Shows an ExelBid MPartners native ad, drawn in a layout inflated from view_native_exelbid and
 * filled through a NativeViewBinder. setActivity reads the motive channel id and sets initialized
 * without any keyChecker test. attach builds the layout and the MPartnersNative object while
 * bannerView is null, keeps the layout invisible, and calls loadAd on every call. When the ad
 * loads, the listener calls show and makes the layout visible. Success reaches the base class only
 * from onShow. pause destroys the native ad, detaches the layout and clears bannerView so that
 * attach rebuilds.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.onnuridmc.exelbid.MPartnersNative
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener
import lib.page.core.BaseActivity
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint
class BannerExelBidMotivePartner_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {

    /**
     * This is lateinit, so pause and destroy check isInitialized first. It still points at the
     * last instance after pause clears bannerView.
     */
    lateinit var nativeAd: MPartnersNative
    var parentLayout: ViewGroup? = null

    var channelId: String? = ""
    /**
     * Set true on each attach, and set false by the SDK's load or fail callback.
     */
    var loading = true

    override fun attach(layout: ViewGroup?): View? {
        super.attach(layout)

        if (!initialized) {
            onFailed("NOT init SDK")
            return null
        }

        loading = true

        Log.i("PAGE_APP", "BannerExelBid try to attach()!!")
        if (null == bannerView) {
            CLog.i("BannerExelBid mBannerKey   " + channelId)

            // Inflated with the application context and no parent. attachView adds it to the host
            // layout further down.
            val adLayout = LayoutInflater.from(BaseApplication2.getAppContext()).inflate(R.layout.view_native_exelbid, null) as RelativeLayout

            // Both views must exist in the inflated layout, because the !! throws if either is
            // missing.
            val itemView = adLayout.findViewById<LinearLayout>(R.id.itemView)!!
            val mainImage = adLayout.findViewById<ImageView>(R.id.main_image)!!

            // The callbacks use nativeAd; they follow the loadAd call further down, by which time
            // this assignment has finished.
            nativeAd = MPartnersNative(activity, channelId, object : OnAdNativeListener {
                override fun onLoaded() {
                    loading = false
                    nativeAd.show()
                    adLayout.visibility = View.VISIBLE
                }

                override fun onShow() {
                    // Qualified with the outer class because the listener's own onLoaded and
                    // onFailed would shadow the banner's methods.
                    this@BannerExelBidMotivePartner_N.onLoaded()
                }

                override fun onFailed(err: ExelBidError?, code: Int) {
                    loading = false
                    this@BannerExelBidMotivePartner_N.onFailed(err.toString())
                    // INVISIBLE keeps the failed ad's space in the layout, where GONE would
                    // collapse it.
                    adLayout.visibility = View.INVISIBLE
                }

                override fun onClick() {
                    CLog.d("BannerExelBid_N   onClick" + mainImage.width)
                    // The listener has no onClicked of its own, so this resolves to the banner's
                    // method.
                    onClicked()
                }
            })

            // The binder maps the layout's view ids to the ad's title, text, images and button,
            // starting from itemView.
            nativeAd.setNativeViewBinder(NativeViewBinder.Builder(itemView)
                .callToActionButtonId(R.id.button)
                .titleTextViewId(R.id.title)
                .textTextViewId(R.id.desc)
                .adInfoImageId(R.id.info_img)
                .mainImageId(R.id.main_image)
                .iconImageId(R.id.imageView)
                .build()
            )

            // The layout stays hidden until the SDK's onLoaded makes it visible.
            adLayout.visibility = View.INVISIBLE
            parentLayout = layout

            attachView(layout, adLayout)
            // A non-null bannerView makes later attach calls skip construction and only reload.
            bannerView = adLayout

            // The ad unit id is set to the same channelId that was passed to the constructor.
            nativeAd.setAdUnitId(channelId)
        }

        nativeAd.loadAd()

        return bannerView
    }

    override fun getNetworkName(): String {
        return "exelbid_motive_n"
    }

    override fun setActivity(baseActivity: BaseActivity?): BannerExelBidMotivePartner_N {
        super.setActivity(baseActivity)
        // Nothing checks this key, so attach goes ahead with whatever value getKey returns.
        channelId = getKey("exelbid_motive_channel_id")
        initialized = true

        return this
    }

    override fun pause() {
        // The native ad is torn down first. The layout is then removed from its parent, and
        // clearing bannerView makes attach inflate a new one.
        if (this::nativeAd.isInitialized) {
            nativeAd.onPause()
            nativeAd.onDestroy()
            (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
            bannerView = null
        }
        super.pause()
    }

    override fun destroy() {
        super.destroy()
        // Because nativeAd stays initialized after pause, this calls onDestroy on the last
        // instance built.
        if (this::nativeAd.isInitialized) nativeAd.onDestroy()
    }
}
