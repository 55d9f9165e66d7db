/*
 * Opens MemoDeliveryActivity under Robolectric. The first test stores three user contents of two
 * types and checks that a note delivery lists only the two notes. The second starts the goal
 * screen with no goal stored and checks that a long press on the sample card's photo starts
 * UserEditActivity and nothing else. settle lets background work post its results by mixing real
 * sleeps with virtual looper time.
 */
package lib.wordbit.userdelivery

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.ListAdapter
import java.time.Duration
import lib.page.core.user.UserContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemoDeliveryTest {

    /**
     * Each step sleeps 5 ms of real time, then advances the main looper by 20 ms; 400 gives 20
     * steps and 1000 gives 50.
     */
    private fun settle(ms: Long = 400) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    @Test
    fun theMemoDeliveryShowsTheStoredMemos() {
        val app = RuntimeEnvironment.getApplication()
        // The app's own store, which every memo screen of this run reads.
        val repository = userRepository
        repository.insert(UserContent(type = "note", content = "學校에 가기", createdAt = 1L))
        repository.insert(UserContent(type = "note", content = "先生님께 인사", createdAt = 2L))
        // A different type with a later timestamp, which the note list must leave out.
        repository.insert(UserContent(type = "wish", content = "not a note", createdAt = 3L))

        // As MainActivity's note delivery opens it.
        val intent = Intent(app, MemoDeliveryActivity::class.java).putExtra("type", "note").putExtra("isDelivery", true)
        val activity = Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()
        settle()

        // Read from the ListAdapter's currentList and compared as sets, so the display order is
        // not asserted.
        val shown = (activity.binding.rcView.adapter as ListAdapter<*, *>).currentList.map { (it as UserContent).content }
        assertEquals(setOf("學校에 가기", "先生님께 인사"), shown.toSet())
    }

    @Test
    fun aLongPressOnTheSamplePhotoOpensTheEditorAlone() {
        // No goal yet: the sample card shows, and a long press on its photo opens the editor for the first.
        val intent = Intent(RuntimeEnvironment.getApplication(), MemoDeliveryActivity::class.java).putExtra("type", "goal")
        val activity = Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()
        settle()
        val photo = activity.binding.fieldEmptyItem.imgUserPhoto

        // obtain takes down time, event time, action, x, y and meta state. Down comes at 0 and up
        // at 1000 ms.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // A full virtual second passes with the touch held, past the long-press timeout, so the
        // long press fires before the up.
        settle(1000)
        // The up must not also count as a click that starts another screen.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()

        // Drains the whole queue and drops intents without a component, so exactly one explicit
        // start is allowed.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(UserEditActivity::class.java.name), started)
    }
}
