package lib.wordbit.userdelivery

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.ListAdapter
import java.time.Duration
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemoDeliveryTest {

    private fun settle(ms: Long = 400) = repeat((ms / 20).toInt()) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    @Test
    fun theMemoDeliveryShowsTheStoredMemos() {
        val app = RuntimeEnvironment.getApplication()
        val repository = UserRepository(app)
        repository.insert(UserContent(type = "note", content = "學校에 가기", createdAt = 1L))
        repository.insert(UserContent(type = "note", content = "先生님께 인사", createdAt = 2L))
        repository.insert(UserContent(type = "wish", content = "not a note", createdAt = 3L))

        // As MainActivity's note delivery opens it.
        val intent = Intent(app, MemoDeliveryActivity::class.java).putExtra("type", "note").putExtra("isDelivery", true)
        val activity = Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()
        settle()

        val shown = (activity.binding.rcView.adapter as ListAdapter<*, *>).currentList.map { (it as UserContent).content }
        assertEquals(setOf("學校에 가기", "先生님께 인사"), shown.toSet())
    }
}
