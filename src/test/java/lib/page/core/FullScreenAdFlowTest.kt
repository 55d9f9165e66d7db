/*
 * Drives the full-screen ad flow under Robolectric, with Remote Config defaults that name one
 * keyset for the action in the open-ad config and more in two extra lists. The tests check the
 * order in which the networks are tried and BaseApplication's loading flag. They also check the
 * staleness refresh and what a dialog reports when every network fails. Each failure is read back
 * from the "Analytics" log tag, whose messages start with the event name. The main looper is idled
 * after each load so the posted callbacks run before the assertions.
 */
package lib.page.core

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.util.FirebaseOpenAdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FullScreenAdFlowTest {

    private val action = "review_done"

    @Before
    fun setUp() {
        // The config keys are prefixed with the last segment of the package name. For a package
        // ending in ".foo", the first key becomes foo_app_ad_config.
        val app = RuntimeEnvironment.getApplication().packageName.substringAfterLast('.')
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "${app}_app_ad_config" to """{"isAdEnabled":true,"refreshTime":30}""",
                "${app}_open_ad" to """{"interstitionNativeAd":{"keyset":{"$action":{"type":"admob","name":"a_high"}}}}""",
                "${app}_extra_open_ad" to """{"adList":[{"type":"pangle_native_full","name":"b_mid"},{"type":"line_mrec_full","name":"c_low","isShow":false}]}""",
                "${app}_extra2_open_ad" to """{"adList":[{"type":"exelbid_mrec_full","name":"d_low"}]}"""
            )
        )
        // Clearing the log makes the Analytics lines read later come only from this test.
        ShadowLog.clear()
    }

    @Test
    fun preloadedAdWalksTheNetworksInOrderAndEndsWithNoDialog() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        activity.preloadAd(action)
        // The flag is already set right after preloadAd, before any queued work runs.
        assertTrue(BaseApplication.isLoading(action))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the first word of each message is kept. The expected list maps a_high, b_mid and
        // d_low to high, mid and low after the type. The c_low entry, whose isShow is false, never
        // appears.
        val tried = ShadowLog.getLogsForTag("Analytics").map { it.msg.substringBefore(' ') }
            .filter { it.startsWith("adf_error_") }
        assertEquals(
            listOf("adf_error_admob_high_$action", "adf_error_pangle_native_full_mid_$action", "adf_error_exelbid_mrec_full_low_$action"),
            tried
        )
        assertFalse(BaseApplication.isLoading(action))

        // Stays null until the callback runs. With no ad loaded, showNativeAd is expected to call
        // it at once with false.
        var closedWithAd: Boolean? = null
        activity.showNativeAd(action) { closedWithAd = it }
        assertEquals(false, closedWithAd)
    }

    @Test
    fun staleAdsAreFetchedAgainAndFreshOnesKept() {
        // One fetch, idled to its end, leaves loading false. A refreshStaleAds call right after it
        // sees a recent fetch and starts nothing.
        BaseApplication.fetchAdConfig(action)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(BaseApplication.isLoading(action))

        BaseApplication.refreshStaleAds()
        assertFalse(BaseApplication.isLoading(action))

        // Moving the stored fetch time 31 minutes back, past the refreshTime of 30 given in setUp,
        // makes the next refreshStaleAds start loading again.
        SharedPreferenceManager.putLong(BaseApplication.timeFetchAdKey, System.currentTimeMillis() - 31 * BaseApplication.oneMinute)
        BaseApplication.refreshStaleAds()
        assertTrue(BaseApplication.isLoading(action))
        shadowOf(Looper.getMainLooper()).idle()

        // clearAd with true is expected to start a new load, so the flag is set again.
        BaseApplication.clearAd(true, action)
        assertTrue(BaseApplication.isLoading(action))
    }

    @Test
    fun aDialogWhoseNetworksAllFailedTellsShowItFailed() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()
        // Two keysets are built as FirebaseOpenAdConfig models. Neither network fills under the
        // test runner, so both fail.
        dialog.load(activity, listOf("admob" to "a_high", "pangle_native_full" to "b_mid").map { (type, name) ->
            FirebaseOpenAdConfig.KeysetModel().apply { this.type = type; this.name = name }
        }, action)

        var result = ""
        // No idling happens between show and the assertion, so the listener is expected to be
        // called during show itself.
        dialog.show(activity.supportFragmentManager, object : AdFullDialog.OnAdListener {
            override fun onFail() { result = "fail" }
            override fun onNotReady() { result = "not ready" }
            override fun onDismiss() { result = "dismiss" }
        })
        assertEquals("fail", result)
    }
}
