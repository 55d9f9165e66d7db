/*
 * Checks onThrottleClick with a 500 ms interval: a click 100 ms after the first one is dropped,
 * and a click after a further 500 ms runs.
 */
package lib.page.core.util

import android.os.SystemClock
import android.view.View
import lib.page.core.util.ViewExtensions.onThrottleClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {

    @Test
    fun secondClickInsideTheIntervalIsDroppedAndOneAfterItRuns() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.onThrottleClick({ clicks++ }, 500L)

        view.performClick()
        SystemClock.sleep(100)
        view.performClick()
        assertEquals(1, clicks)

        // By now 600 ms have passed since the accepted click, more than the 500 ms interval, so
        // the next click counts.
        SystemClock.sleep(500)
        view.performClick()
        assertEquals(2, clicks)
    }
}
