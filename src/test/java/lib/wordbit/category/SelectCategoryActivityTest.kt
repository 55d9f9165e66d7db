/*
 * Drives SelectCategoryActivity's category list under Robolectric. The very tall h2000dp screen
 * lets the RecyclerView lay out every row at once, so its children cover the whole list. Rows are
 * either group headers, which have a title view and a check icon, or categories, which are marked
 * by their selected state. start selects categories, opens the screen and waits until all rows
 * show. It returns the list with a function mapping each row's title to its icon resource or
 * selection, which the click tests compare after settle.
 */
package lib.wordbit.category

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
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
        // Only header rows contain R.id.title, so this collects the header titles in list order.
        val headers = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() } }

        // Polls up to 300 rounds while fewer than five headers show; it never fails by itself, and
        // the assertion after it does.
        repeat(300) {
            if (headers().size < 5) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        }

        // Each header counts its categories. ALL (6) covers the six category rows: 숫자, 자연, 학교,
        // 고사성어, 문형 and 8급 모의고사. 8급 한자 (2) covers 숫자 and 자연.
        assertEquals(listOf("ALL (6)", "8급 한자 (2)", "한자어 (1)", "문장과 표현 (2)", "한자 시험 (1)"), headers())
    }

    /**
     * Every row title in list order, headers and categories mixed.
     */
    private val rows = listOf("ALL (6)", "8급 한자 (2)", "숫자", "자연", "한자어 (1)", "학교", "문장과 표현 (2)", "고사성어", "문형", "한자 시험 (1)", "8급 모의고사")

    /**
     * The category tab with [selected] chosen, once it lists all [rows]: each row's title with
     * whether it is checked (a header: its check icon, a category: its selection).
     */
    private fun start(selected: List<Int>): Pair<RecyclerView, () -> Map<String, Any>> {
        DataManager.setSelectedCategories(selected)
        val select = Robolectric.buildActivity(SelectCategoryActivity::class.java).setup().get()
        val list = select.requireViewById<RecyclerView>(R.id.list_select_category)
        val state = {
            (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
                val header = row.findViewById<TextView>(R.id.title)
                // A header maps to the resource id its imageView18 drawable was created from. A
                // category maps to row.isSelected, with its title taken from the first child of
                // linearLayout11.
                when {
                    header != null -> header.text.toString() to shadowOf(row.requireViewById<ImageView>(R.id.imageView18).drawable).createdFromResId
                    else -> ((row.requireViewById<ViewGroup>(R.id.linearLayout11).getChildAt(0) as TextView).text.toString() to row.isSelected)
                }
            }.toMap()
        }
        // Waits until the titles equal rows in order, so no state is read while the list is only
        // partly filled.
        settle { state().keys.toList() == rows }
        return list to state
    }

    /**
     * Like the polling loop above, settle gives up quietly after 300 rounds and leaves the failure
     * to the assertions that follow.
     */
    private fun settle(done: () -> Boolean) = repeat(300) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Clicks the header row titled [title]. */
    private fun RecyclerView.clickHeader(title: String) =
        (0 until childCount).map { getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
            .let { (it as ViewGroup).getChildAt(0).performClick() }

    @Test
    fun theAllHeaderChecksEveryCategory() {
        // Only 201 is selected at first, and clicking ALL must check every header and select every
        // category.
        val (list, state) = start(listOf(201))
        list.clickHeader("ALL (6)")
        settle { state()["숫자"] == true }

        val on = R.drawable.category_check_on
        assertEquals(
            mapOf("ALL (6)" to on, "8급 한자 (2)" to on, "숫자" to true, "자연" to true, "한자어 (1)" to on, "학교" to true,
                "문장과 표현 (2)" to on, "고사성어" to true, "문형" to true, "한자 시험 (1)" to on, "8급 모의고사" to true),
            state())
    }

    @Test
    fun aGroupHeaderThatChecksTheLastCategoriesChecksTheAllHeader() {
        // The four selected ids leave only 8급 한자's two categories unchecked. Checking that group
        // completes all six, which must turn the ALL icon on.
        val (list, state) = start(listOf(201, 301, 302, 401))
        list.clickHeader("8급 한자 (2)")
        settle { state()["숫자"] == true }

        assertEquals(R.drawable.category_check_on, state()["ALL (6)"])
    }
}
