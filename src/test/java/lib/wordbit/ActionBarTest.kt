/*
 * Starts MainActivity and drives its action bar. The title shows the current item's category. The
 * search button opens the drawer, where typed text lists matching items, and a result row opens
 * ContentPopupActivity for that item. The settings button starts SettingActivity.
 */
package lib.wordbit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActionBarTest {

    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun searchButtonOpensTheDrawerAndATypedWordListsTheMatchingItemsWhoseRowOpensTheItem() {
        val activity = startMain()
        val item = WordBitItemManger.getCurrentItem()!!
        assertEquals(item.category.name, activity.findViewById<TextView>(R.id.text_action_title)!!.text.toString())

        activity.findViewById<View>(R.id.btn_action_search)!!.performClick()
        // The drawer slides in as it is drawn: let the slide's time pass and settle it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val drawer = activity.findViewById<DrawerLayout>(R.id.layout_drawer_layout)!!
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        // The drawer must be fully open before the search field and result rows are used.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val input = activity.findViewById<EditText>(R.id.search_input)!!
        val rows = activity.findViewById<ViewGroup>(R.id.search_result)!!
        // Each row's text is cut before its first double space, keeping the part that is compared
        // against item text.
        fun listed() = rows.children.map { (it as TextView).text.toString().substringBefore("  ") }.toList()
        input.setText(item.content)
        assertTrue(item.content in listed())
        // A search text other than the item itself is expected to list both entries named below.
        input.setText("가르치는")
        assertTrue(listed().containsAll(listOf("學校", "先生")))

        input.setText("학교")
        // The row that starts with the expected entry is clicked.
        rows.children.first { (it as TextView).text.startsWith("學校") }.performClick()
        // nextStartedActivity takes started intents one by one in order. The sequence skips any
        // others until it reaches the popup's intent.
        val popup = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == ContentPopupActivity::class.java.name }
        // 2001 is the item id the test expects for the clicked entry.
        assertEquals(2001, popup.getIntExtra("item_id", -1))
    }

    @Test
    fun settingsButtonOpensTheSettingsScreen() {
        val activity = startMain()

        activity.findViewById<View>(R.id.btn_action_setting)!!.performClick()

        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
