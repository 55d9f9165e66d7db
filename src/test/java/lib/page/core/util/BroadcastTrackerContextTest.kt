/*
 * Checks that BroadcastTrackerContext remembers receivers registered through either
 * registerReceiver overload. forceUnregisterAllReceivers must then remove them from the
 * application, so that later broadcasts reach none of them.
 */
package lib.page.core.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BroadcastTrackerContextTest {

    private class CountingReceiver : BroadcastReceiver() {
        var received = 0
        override fun onReceive(context: Context, intent: Intent) {
            received++
        }
    }

    @Test
    fun forceUnregisterAllReceiversUnregistersEveryTrackedReceiver() {
        val app = RuntimeEnvironment.getApplication()
        // The application may already hold receivers of its own. The count is therefore taken
        // first, and the checks compare against it rather than against zero.
        val before = shadowOf(app).registeredReceivers.size
        val tracker = BroadcastTrackerContext(app)
        val screenOff = CountingReceiver()
        val screenOn = CountingReceiver()
        tracker.registerReceiver(screenOff, IntentFilter(Intent.ACTION_SCREEN_OFF))
        // The four-argument overload is used for the second receiver, so both registration paths
        // must be tracked.
        tracker.registerReceiver(screenOn, IntentFilter(Intent.ACTION_SCREEN_ON), null, null)
        assertEquals(before + 2, shadowOf(app).registeredReceivers.size)

        tracker.forceUnregisterAllReceivers()

        assertEquals(before, shadowOf(app).registeredReceivers.size)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // Broadcasts are delivered on the main looper, so it is idled before counting.
        shadowOf(app.mainLooper).idle()
        assertEquals(0, screenOff.received + screenOn.received)
    }
}
