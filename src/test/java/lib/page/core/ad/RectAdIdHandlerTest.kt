/*
 * Tests how RectAdIdHandler fetches the rectangle ad list from a MockWebServer whose URL is set as
 * the ad_configure Remote Config value. A successful answer is expected to be parsed, stored so
 * that a fresh singleton reads it back, and to mark the new ad CMS. It also posts an
 * AdRefreshEvent on EventBus, which Receiver counts with a latch. A 500 answer leaves the built-in
 * list, posts nothing and stores nothing.
 */
package lib.page.core.ad

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.rectangle.RectAdIdHandler
import lib.page.core.events.AdRefreshEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RectAdIdHandlerTest {

    class Receiver {
        /**
         * A latch of one, so a single AdRefreshEvent releases the test's await.
         */
        val refreshed = CountDownLatch(1)

        @Subscribe
        fun onAdRefresh(event: AdRefreshEvent) {
            refreshed.countDown()
        }
    }

    private val server = MockWebServer()
    private val receiver = Receiver()

    @Before
    fun setUp() {
        server.start()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("ad_configure" to """{"ad_cms_target":"${server.url("/adlist")}?key=◈"}""")
        )
        // Dropping the singleton makes each test start from a handler built after the defaults
        // above.
        RectAdIdHandler.instance = null
        EventBus.getDefault().register(receiver)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(receiver)
        server.shutdown()
    }

    @Test
    fun theServedListIsCachedAndAnnounced() {
        server.enqueue(MockResponse().setBody("""{"adList":"a_mid,b_mid","keysets":{"a_mid":{"type":"coupang"},"b_mid":{"type":"exelbid_banner"}}}"""))
        val handler = RectAdIdHandler.getInstance()

        handler.fetchAdList("hanja")

        assertTrue(receiver.refreshed.await(5, TimeUnit.SECONDS))
        // fetchAdList("hanja") fills the key parameter of the configured target, so the request
        // arrives with key=hanja_mid.
        assertEquals("/adlist?key=hanja_mid", server.takeRequest().path)
        assertTrue(CheckNewADCMS.isUsingNewAdCms())
        assertEquals(listOf("a_mid", "b_mid"), handler.adTypes)
        // A new instance starts with no list in memory, so the keysets read here come from what
        // the fetch stored.
        RectAdIdHandler.instance = null
        assertEquals("exelbid_banner", RectAdIdHandler.getInstance().adData.keysets["b_mid"]!!.type)
    }

    @Test
    fun aFailedRequestKeepsTheLocalList() {
        server.enqueue(MockResponse().setResponseCode(500))
        val handler = RectAdIdHandler.getInstance()
        // Copied before the fetch, so the later comparison is made against a separate list and not
        // the handler's own object.
        val local = handler.adTypes.toList()

        handler.fetchAdList("hanja")

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
        // No event marks the end of a failed request, so the test waits a fixed time for the
        // handler to finish.
        Thread.sleep(300)
        assertEquals(listOf("exelbid_banner_mid", "coupang_mid"), local)
        assertEquals(local, handler.adTypes)
        // The latch still at 1 means no AdRefreshEvent was posted.
        assertEquals(1L, receiver.refreshed.count)
        assertNull(SharedPreferenceManager.getString("KEY_RECT_AD_INFO", null))
    }
}
