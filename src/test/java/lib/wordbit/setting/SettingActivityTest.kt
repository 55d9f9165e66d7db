/*
 * Opens SettingActivity under Robolectric. The tests check that the support rows show in
 * ThemeManager's colours and that the shortcut row is hidden. They also check that the share row
 * starts a chooser wrapping a send intent with the google_url_3 text, and that the tutorial row
 * starts TutorialActivity.
 */
package lib.wordbit.setting

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * Runs the full create-to-resume lifecycle before the activity is returned.
     */
    private fun start(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun supportRowsShowInTheThemeColours() {
        val binding = start().binding

        for (row in listOf(binding.itemCallAlert, binding.itemOtherLanguages, binding.itemShare,
                binding.itemFeedback, binding.itemGoPlaystore, binding.itemTutorial)) {
            assertEquals(View.VISIBLE, row.root.visibility)
            // The cast fails if an underline background is not a ColorDrawable.
            assertEquals(ThemeManager.getUnderlineColor(), (row.underline.background as ColorDrawable).color)
        }
        // Robolectric's default English locale makes the literal title match.
        assertEquals("Share", binding.itemShare.textItemSettingTitle.text.toString())
        assertEquals(ThemeManager.getSummaryTextColor(), binding.itemShare.textItemSettingSummary.currentTextColor)
        // The call-alert title uses the highlight colour, while the share row's summary uses the
        // summary colour.
        assertEquals(ThemeManager.getHighlightTextColor(), binding.itemCallAlert.textItemSettingTitle.currentTextColor)
        assertEquals(View.GONE, binding.itemShortcut.root.visibility)
    }

    @Test
    fun shareRowStartsAShare() {
        val activity = start()

        activity.binding.itemShare.root.performClick()

        // The share intent travels inside the chooser's EXTRA_INTENT, so it is unwrapped before
        // its action and text are checked.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The String-only getParcelableExtra is deprecated since API 33, which is why the warning
        // is suppressed.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(activity.getString(R.string.google_url_3), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun tutorialRowOpensTheTutorial() {
        val activity = start()

        activity.binding.itemTutorial.root.performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, started.component?.className)
    }
}
