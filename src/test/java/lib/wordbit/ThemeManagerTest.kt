/*
 * Checks that ThemeManager reads the stored theme again on each loadTheme call. The test stores
 * the light choice and then the dark choice under KEY_THEME, reloading after each, and expects
 * isDarkTheme and the background color to follow.
 */
package lib.wordbit

import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeManagerTest {

    @Test
    fun storedThemeChoiceIsReadAgainByLoadTheme() {
        SharedPreferenceManager.put(ThemeManager.KEY_THEME, ThemeManager.THEME_LIGHT)
        ThemeManager.loadTheme()
        assertFalse(ThemeManager.isDarkTheme())
        // The light background color is kept so it can be compared with the color after switching
        // to dark.
        val light = ThemeManager.getBackgroundColor()

        SharedPreferenceManager.put(ThemeManager.KEY_THEME, ThemeManager.THEME_DARK)
        ThemeManager.loadTheme()

        assertTrue(ThemeManager.isDarkTheme())
        assertNotEquals(light, ThemeManager.getBackgroundColor())
    }
}
