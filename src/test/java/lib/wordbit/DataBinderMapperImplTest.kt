/*
 * Checks the module's generated data-binding mapper under Robolectric. Layouts are inflated
 * through DataBindingUtil, which asks DataBinderMapperImpl for the binding of each layout id and
 * root view, and each result must be the expected Impl class with its included layouts wired in.
 * The mapper must also refuse a root whose tag names another layout and return null for a
 * core-module layout, leaving it to that module's mapper. The right-to-left layout variant and the
 * conversion from BR ids to names are covered as well. All tests share one inflater on the
 * Robolectric application and one mapper instance.
 */
package lib.wordbit

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import lib.page.core.databinding.DialogBottomSheetPermissionBindingImpl
import lib.wordbit.databinding.ActivityExampleGameBinding
import lib.wordbit.databinding.ActivityExampleGameBindingLdrtlImpl
import lib.wordbit.databinding.ActivityReviewBinding
import lib.wordbit.databinding.LayoutDeliveryBottomActionBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
    private val mapper = DataBinderMapperImpl()

    @Test
    fun screenLayoutGivesItsBindingWithItsIncludedLayouts() {
        val binding = DataBindingUtil.inflate<ActivityReviewBinding>(inflater, R.layout.activity_review, null, false)

        // fieldRoot is the layout's root view itself, so the binding exposes the same view under
        // both names.
        assertSame(binding.root, binding.fieldRoot)
        assertTrue(binding.containerBottom is LayoutDeliveryBottomActionBindingImpl)
        // The included layout's root is the view found by the include's own id, so that id
        // replaces whatever id the included layout gave its root.
        assertSame(binding.root.findViewById(R.id.container_bottom), binding.containerBottom.root)
        assertSame(binding.root.findViewById(R.id.text_desc), binding.fieldRestrictMode.textDesc)
        assertEquals(R.id.ad_view, binding.adView.root.id)
    }

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        // sKeys pairs each layout tag of the form "layout/<name>_0" with its layout id, so every
        // mapped layout is inflated here and a missing Impl class fails on its own tag.
        for ((tag, layoutId) in DataBinderMapperImpl.InnerLayoutIdLookup.sKeys) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            // The Impl name is derived from the tag: "layout/activity_review_0" becomes
            // "activity_review", then ["activity", "review"], then "ActivityReview", and the
            // expected class is lib.wordbit.databinding.ActivityReviewBindingImpl.
            val name = tag.substringAfter('/').removeSuffix("_0").split('_')
                .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            assertEquals(tag, "lib.wordbit.databinding.${name}BindingImpl", binding.javaClass.name)
        }
    }

    @Test
    fun rootOfAnotherLayoutIsRefused() {
        val otherRoot = inflater.inflate(R.layout.item_category_header, null, false)

        val error = assertThrows(IllegalArgumentException::class.java) {
            // The inflated root carries the tag "layout/item_category_header_0", which does not
            // match item_category, so the mapper throws and names both layouts in the message.
            mapper.getDataBinder(null, otherRoot, R.layout.item_category)
        }
        assertEquals("The tag for item_category is invalid. Received: layout/item_category_header_0", error.message)
    }

    @Test
    fun layoutOfAnotherModuleIsLeftToItsMapper() {
        val coreRoot = inflater.inflate(lib.page.core.R.layout.dialog_bottom_sheet_permission, null, false)

        // This module's mapper gives null for the core layout id, and DataBindingUtil then finds
        // the binding through the core module's mapper instead.
        assertNull(mapper.getDataBinder(null, coreRoot, lib.page.core.R.layout.dialog_bottom_sheet_permission))
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, lib.page.core.R.layout.dialog_bottom_sheet_permission, null, false)
        assertTrue(binding is DialogBottomSheetPermissionBindingImpl)
        // DataBindingUtil.inflate returns null when no mapper knows the layout, as here for
        // layout_restrict_mode; the review binding still reaches its views through
        // fieldRestrictMode.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.layout_restrict_mode, null, false))
    }

    @Test
    @Config(qualifiers = "ar") // a right-to-left locale; "ldrtl" alone is reset from the default locale
    fun rightToLeftLayoutGivesItsOwnBinding() {
        // With the Arabic locale the ldrtl resource variant is inflated, and the mapper returns
        // its own Impl class behind the same ActivityExampleGameBinding type.
        val binding = DataBindingUtil.inflate<ActivityExampleGameBinding>(inflater, R.layout.activity_example_game, null, false)

        assertTrue(binding is ActivityExampleGameBindingLdrtlImpl)
        assertSame(binding.root.findViewById(R.id.field_bottom_sheet), binding.fieldBottomSheet)
    }

    @Test
    fun bindingVariableIdsConvertToTheirNames() {
        // Each public static field of BR holds a binding-variable id, and converting that id must
        // give back the field's own name.
        for (field in BR::class.java.fields) {
            assertEquals(field.name, mapper.convertBrIdToString(field.getInt(null)))
        }
        // The number of BR fields is used as an id beyond the known ones, and it must convert to
        // null rather than to a name.
        assertNull(mapper.convertBrIdToString(BR::class.java.fields.size))
    }
}
