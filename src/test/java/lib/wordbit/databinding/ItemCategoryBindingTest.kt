/*
 * Inflates the category row and header layouts through data binding with no parent. It checks that
 * bound Category values reach their views and that click lambdas passed as variables fire with the
 * right arguments. executePendingBindings is called before any view is read, so the bound values
 * are already applied.
 */
package lib.wordbit.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import lib.wordbit.BR
import lib.wordbit.R
import lib.wordbit.category.Category
import lib.wordbit.category.TriState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemCategoryBindingTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
    /**
     * A checked category with id 103 and 12 items; the click test expects exactly 103 and 12 back.
     */
    private val animals = Category.Normal(
        isChecked = true, headerId = 100, id = 103, title = "Animals", itemCount = 12,
        baseExpression = "", levelPercent = 31,
    )

    private fun inflateRow(): ItemCategoryBinding =
        DataBindingUtil.inflate(inflater, R.layout.item_category, null, false)

    @Test
    fun rowShowsItsCategory() {
        val binding = inflateRow()
        assertTrue(binding is ItemCategoryBindingImpl)

        binding.setCategory(animals)
        binding.executePendingBindings()

        // Title and count are read from the first child of their containers. The count text must
        // be the item count followed by items.
        assertEquals("Animals", (binding.linearLayout11.getChildAt(0) as TextView).text.toString())
        assertEquals("12 items", (binding.btnCounts.getChildAt(0) as TextView).text.toString())
        // isChecked = true must show as the root's selected state and the visible check icon, with
        // the other icon gone.
        assertTrue(binding.root.isSelected)
        assertEquals(View.VISIBLE, binding.imageView17.visibility)
        assertEquals(View.GONE, binding.imageView19.visibility)
    }

    @Test
    fun clicksReachTheListenersSetAsVariables() {
        val binding = inflateRow()
        var clicked: Category.Normal? = null
        var counted: Pair<Int, Int>? = null
        binding.setVariable(BR.category, animals)
        // The listeners are set by variable id rather than by typed setters. The assertions only
        // pass if the layout calls them with the bound category, and with its id and count.
        binding.setVariable(BR.onClickCategory, { category: Category.Normal -> clicked = category })
        binding.setVariable(BR.onClickItemCount, { id: Int, count: Int -> counted = id to count })
        binding.executePendingBindings()

        binding.root.performClick()
        binding.btnCounts.performClick()

        assertEquals(animals, clicked)
        assertEquals(103 to 12, counted)
    }

    @Test
    fun headerShowsItsGroupState() {
        val binding = DataBindingUtil.inflate<ItemCategoryHeaderBinding>(inflater, R.layout.item_category_header, null, false)

        binding.setHeader(Category.Header(id = 100, title = "Level 8", state = TriState.Indeterminate, totalCount = 5))
        binding.executePendingBindings()

        // The title joins the header title and its total: Level 8 with 5 gives Level 8 (5). The
        // Indeterminate state must pick the partial-check drawable.
        assertEquals("Level 8 (5)", binding.title.text.toString())
        assertEquals(R.drawable.category_check_partial, shadowOf(binding.imageView18.drawable).createdFromResId)
    }
}
