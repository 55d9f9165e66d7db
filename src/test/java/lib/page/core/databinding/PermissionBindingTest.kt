/*
 * Checks the generated data binding for activity_extra_permission. inflate returns the Impl class,
 * whose fields are the very views found by id in its root. Calling bind on the root of another
 * layout is refused with an IllegalArgumentException that names the expected layout.
 */
package lib.page.core.databinding

import android.view.LayoutInflater
import lib.page.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionBindingTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun inflatedLayoutGivesItsBindingWithTheLayoutsViews() {
        val binding = ActivityExtraPermissionBinding.inflate(inflater)

        assertTrue(binding is ActivityExtraPermissionBindingImpl)
        // assertSame, not equality: each field must hold the inflated view object itself.
        assertSame(binding.root.findViewById(R.id.btn_permission_close), binding.btnPermissionClose)
        assertSame(binding.root.findViewById(R.id.img_overlay_app_icon_switch), binding.imgOverlayAppIconSwitch)
        assertSame(binding.root.findViewById(R.id.txt_title2), binding.txtTitle2)
        assertEquals(R.id.text_guide_comment, binding.textGuideComment.id)
    }

    @Test
    fun rootOfAnotherLayoutIsRefusedByTheMapper() {
        // Inflated with no parent, so the returned root is the other layout's own root view. bind
        // rejects it by its tag, as the message shows.
        val otherRoot = inflater.inflate(R.layout.dialog_bottom_sheet_permission, null, false)

        val error = assertThrows(IllegalArgumentException::class.java) {
            ActivityExtraPermissionBinding.bind(otherRoot)
        }
        assertTrue(error.message!!.startsWith("The tag for activity_extra_permission is invalid"))
    }
}
