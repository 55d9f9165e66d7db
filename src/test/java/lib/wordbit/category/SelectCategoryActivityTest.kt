package lib.wordbit.category

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SelectCategoryActivityTest {

    @Test
    fun theCategoryTabListsTheCategoryGroups() {
        val select = Robolectric.buildActivity(SelectCategoryActivity::class.java).setup().get()
        val list = select.requireViewById<RecyclerView>(R.id.list_select_category)
        val headers = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() } }

        repeat(300) {
            if (headers().size < 5) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        }

        assertEquals(listOf("ALL (6)", "8급 한자 (2)", "한자어 (1)", "문장과 표현 (2)", "한자 시험 (1)"), headers())
    }
}
