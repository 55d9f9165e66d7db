/*
 * Covers the banner chain. A rectangle ad info stored under KEY_RECT_AD_INFO lists two networks in
 * order. When MainActivity starts, each network is tried and logged as failed under
 * AbstractBanner.TAG. The ad area is then hidden and no banner is current. A second test checks
 * that a BannerExelBid attached, paused and attached again into one container answers its listener
 * twice while keeping a single child view.
 */
package lib.page.core.ad

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import lib.page.core.BaseActivity
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.banner.AbstractBanner
import lib.page.core.ad.banner.BannerExelBid
import lib.page.core.ad.rectangle.RectAdIdHandler
import lib.page.core.connection.AdData
import lib.wordbit.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BannerTest {

    @Test
    fun theConfiguredNetworksAreTriedInOrderAndTheAreaHidesWhenNoneFills() {
        // adList gives the order as one comma-separated string. Each name in it has a keysets
        // entry carrying its type and keySet map.
        SharedPreferenceManager.putString(
            "KEY_RECT_AD_INFO",
            """{"adList":"coupang_top,exelbid_top","keysets":{
               "coupang_top":{"type":"coupang","keySet":{"coupang_widget_id":"123","coupang_affiliate_id":"AF1","coupang_sub_id":"s1"}},
               "exelbid_top":{"type":"exelbid_banner","keySet":{"exelbid_banner_adunit_id":"unit-1"}}}}"""
        )
        // Resetting the singleton makes the handler read the stored info again instead of a list
        // kept from an earlier test.
        RectAdIdHandler.instance = null
        ShadowLog.clear()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // A failure line begins with the banner type and a space, and contains " failed ". Its
        // first word therefore gives the type tried, in order.
        val failed = ShadowLog.getLogsForTag(AbstractBanner.TAG).map { it.msg }.filter { " failed " in it }
        assertEquals(listOf("coupang", "exelbid_banner"), failed.map { it.substringBefore(' ') })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ad_view)!!.visibility)
        // With no network filled, the controller holds no current banner.
        assertNull(activity.adController!!.current)
    }

    @Test
    fun anExelBidBannerLoadsAgainWhenItsScreenComesBack() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val model = AdData.KeysetModel().apply { type = "exelbid_banner"; keySet = mapOf("exelbid_banner_adunit_id" to "unit-1") }
        val banner = BannerExelBid("exelbid_top", model).setActivity(activity)
        val answers = mutableListOf<String?>()
        banner.listener = object : AbstractBanner.Listener {
            override fun onLoaded(banner: AbstractBanner) { answers += "loaded" }
            override fun onFailed(banner: AbstractBanner, message: String?) { answers += message }
        }
        val container = FrameLayout(activity)

        // The attach, pause, attach sequence loads twice. Each load answers once, either "loaded"
        // or a failure message, giving two answers. The container still holds one view, not two.
        banner.attach(container)
        banner.pause()
        banner.attach(container)

        assertEquals(2, answers.size)
        assertEquals(1, container.childCount)
    }
}
