/*
 * Shows CommonPermissionBottomSheetDialog twice on one activity. The first time, it lists the
 * overlay permission as the first row and the later button is pressed. The second time, ok is
 * pressed. The dismiss listener records one choice string per dismissal, in order. The ok button
 * is expected to start the system overlay permission screen.
 */
package lib.page.core.permissions

import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.page.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonPermissionBottomSheetDialogTest {

    private fun show(activity: AppCompatActivity, choices: MutableList<String?>): CommonPermissionBottomSheetDialog {
        // A new dialog is built on each call, so the two shows are separate instances that share
        // one choices list.
        val dialog = CommonPermissionBottomSheetDialog.newInstance("lib.wordbit.MainActivity", false, true, true)
        dialog.addDismissListener { choices.add(it) }
        dialog.show(activity.supportFragmentManager, "PermissionDialog")
        // Idling runs the fragment transaction, so requireView returns the sheet's view.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun sheetListsMissingPermissionsAndTellsTheChoiceOnDismiss() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val choices = mutableListOf<String?>()

        val root = show(activity, choices).requireView()
        val rows = root.requireViewById<LinearLayout>(R.id.field_permission)
        assertEquals(activity.getString(R.string.permission_overlay), (rows.getChildAt(0) as TextView).text)
        val later = root.requireViewById<TextView>(R.id.btn_later)
        // With these arguments the later button shows the choose-category label, and pressing it
        // reports "category".
        assertEquals(activity.getString(R.string.permission_choose_category), later.text)
        later.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        show(activity, choices).requireView().requireViewById<Button>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The first dismissal, by the later button, gives "category". The second, by ok, gives
        // "permission".
        assertEquals(listOf("category", "permission"), choices)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }
}
