/*
 * Maps each themed role to a light or dark resource and resolves colours against the application
 * context on every call. The theme name is cached after the first read, so getters follow the
 * cache until loadTheme reads the preference again. Colour getters return ARGB ints through
 * color(); the Res getters return resource ids through pick(); the apply methods write those onto
 * views. Many getters are aliases of a few base ones, so changing a base getter recolours all its
 * aliases.
 */
package lib.wordbit

import lib.page.core.util.EventLogger
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager

/**
 * The colours and drawables of the light and dark themes. The choice is stored under [KEY_THEME]
 * ([THEME_LIGHT] or [THEME_DARK], light by default); [loadTheme] reads it again after a change.
 */
object ThemeManager {
    const val KEY_THEME = "app_theme"
    const val THEME_LIGHT = "light"
    const val THEME_DARK = "dark"

    /**
     * Null until the first read; only loadTheme writes it.
     */
    private var theme: String? = null

    /** What a theme gives the Hanja writer page: the quiz stroke colour as "#RRGGBB". */
    class ThemeModel(val quizColor: String)

    /**
     * Also refreshes the cache; with nothing stored the theme is light.
     */
    fun loadTheme(): String = SharedPreferenceManager.get(KEY_THEME, THEME_LIGHT).also { theme = it }

    fun getCurrentTheme(): String = theme ?: loadTheme()

    /**
     * Any stored value other than "dark" gives light colours.
     */
    @JvmStatic
    fun isDarkTheme() = getCurrentTheme() == THEME_DARK

    /**
     * Uses the name passed in, not the current theme; an unknown name gives null.
     */
    fun getThemeModel(theme: String): ThemeModel? = when (theme) {
        THEME_LIGHT -> ThemeModel(hex(res(R.color.theme_point_light)))
        THEME_DARK -> ThemeModel(hex(res(R.color.theme_point_dark)))
        else -> null
    }

    /**
     * Resolved against the application context, so colours follow the app's configuration, not an
     * activity's.
     */
    private fun res(id: Int) = ContextCompat.getColor(BaseApplication2.getAppContext(), id)

    private fun color(light: Int, dark: Int) = res(if (isDarkTheme()) dark else light)

    /**
     * The mask drops alpha and %06X pads to six digits: 0xFF0000FF becomes "#0000FF".
     */
    private fun hex(color: Int) = String.format("#%06X", 0xFFFFFF and color)

    fun getBackgroundColor() = color(R.color.theme_background_light, R.color.theme_background_dark)
    fun getSubBackgroundColor() = color(R.color.theme_sub_background_light, R.color.theme_sub_background_dark)
    /**
     * Header, detail and ad backgrounds share the sub background colour.
     */
    fun getHeaderBackgroundColor() = getSubBackgroundColor()
    fun getDetailBgColor() = getSubBackgroundColor()
    fun getAdBackgroundColor() = getSubBackgroundColor()
    fun getThemeColor() = color(R.color.theme_main_light, R.color.theme_main_dark)
    fun getPointColor() = color(R.color.theme_point_light, R.color.theme_point_dark)
    fun getPressedColor() = color(R.color.theme_pressed_light, R.color.theme_pressed_dark)
    fun getHighlightTextColor() = getPointColor()
    fun getTodayCountTextColor() = getPointColor()
    @JvmStatic
    fun getCountTextColor() = getPointColor()
    fun getTextColor() = color(R.color.theme_text_light, R.color.theme_text_dark)
    fun getNormalColor() = getTextColor()
    fun getMainTextColor() = getTextColor()
    fun getExampleTextColor() = getTextColor()
    @JvmStatic
    fun getTitleTextColor() = getTextColor()
    fun getSubTextColor() = color(R.color.theme_sub_text_light, R.color.theme_sub_text_dark)
    fun getMeanTextColor() = getSubTextColor()
    fun getSummaryTextColor() = getSubTextColor()
    fun getExplainTextColor() = getSubTextColor()
    fun getInformationTextColor() = getSubTextColor()
    fun getReportErrorTextColor() = getSubTextColor()
    fun getDefaultIconColor() = color(R.color.theme_icon_light, R.color.theme_icon_dark)
    @JvmStatic
    fun getUnderlineColor() = color(R.color.theme_underline_light, R.color.theme_underline_dark)
    fun getHanjaColor() = color(R.color.theme_hanja_light, R.color.theme_hanja_dark)

    /** The main text colour as "#RRGGBB", for the Hanja writer page. */
    fun getMainContentNormalColorString() = hex(getMainTextColor())

    /**
     * Returns a resource id, not a colour; callers resolve or apply it themselves.
     */
    private fun pick(light: Int, dark: Int) = if (isDarkTheme()) dark else light

    fun getButtonBackgroundRes() = pick(R.color.theme_main_light, R.color.theme_main_dark)
    fun getItemBackgroundRes() = pick(R.color.theme_background_light, R.color.theme_background_dark)
    fun getCoverBackgroundRes() = pick(R.color.theme_sub_background_light, R.color.theme_sub_background_dark)
    fun getRepeatBackgroundRes() = getCoverBackgroundRes()
    fun getDividerRes() = pick(R.color.theme_underline_light, R.color.theme_underline_dark)
    /** A checkbox or check mark: the accent when checked. */
    @JvmStatic
    fun getCheckboxRes() = pick(R.drawable.theme_toggle_light, R.drawable.theme_toggle_dark)
    fun getTtsIconRes() = pick(R.drawable.theme_icon_light, R.drawable.theme_icon_dark)
    fun getCategoryIconRes() = getTtsIconRes()
    fun getActionbarToggleIcon() = getTtsIconRes()
    fun getMatchGameIcon() = getTtsIconRes()
    /**
     * The active match-game icon is the same in both themes.
     */
    fun getMatchGameActiveIcon() = R.drawable.theme_icon_active

    /** The favourite star: the accent when selected. */
    fun getFavoriteDrawable(): Drawable? = ContextCompat.getDrawable(BaseApplication2.getAppContext(), getCheckboxRes())
    /**
     * A new drawable with the colour of the moment; a later theme change does not recolour
     * drawables already set.
     */
    fun getLearningBackground(): Drawable = ColorDrawable(getBackgroundColor())
    fun getQuizBackground(): Drawable = ColorDrawable(getBackgroundColor())

    /** A section header: its background, and the colour of its title (the header itself if it is text). */
    @JvmStatic
    @JvmOverloads
    fun applyHeaderTheme(header: View, title: TextView? = header as? TextView) {
        // The title defaults to the header itself when the header is a TextView; otherwise no text
        // is recoloured.
        header.setBackgroundColor(getHeaderBackgroundColor())
        title?.setTextColor(getSubTextColor())
    }

    /**
     * Sets a colour resource as background and the theme text colour on the given text.
     */
    @JvmStatic
    fun applyItemTheme(item: View, text: TextView) {
        item.setBackgroundResource(getItemBackgroundRes())
        text.setTextColor(getTextColor())
    }

    fun applyButtonTheme(button: View) {
        // Text is always white; a button that is not a TextView gets only the background.
        button.setBackgroundResource(getButtonBackgroundRes())
        (button as? TextView)?.setTextColor(Color.WHITE)
    }

    /** The beginner guide bubble and its pointer in the accent colour, with white text. */
    fun applyGuideTheme(bubble: View, triangle: ImageView, text1: TextView, text2: TextView) {
        // Tints the bubble's existing background instead of replacing it.
        bubble.backgroundTintList = ColorStateList.valueOf(getPointColor())
        triangle.setColorFilter(getPointColor())
        text1.setTextColor(Color.WHITE)
        text2.setTextColor(Color.WHITE)
    }

    /** The quiz's next button on the detail page, which has the theme colour behind it. */
    fun applyNextButtonDetailTheme(button: View, text: TextView, icon: ImageView) {
        button.setBackgroundResource(getButtonBackgroundRes())
        text.setTextColor(Color.WHITE)
        icon.setColorFilter(Color.WHITE)
    }

    /** The quiz's next button on the result page: white, with the theme colour on it. */
    fun applyNextButtonResultTheme(button: View, text: TextView, icon: ImageView) {
        // Inverse of the detail button: white background, theme colour on text and icon.
        button.setBackgroundColor(Color.WHITE)
        text.setTextColor(getThemeColor())
        icon.setColorFilter(getThemeColor())
    }

    /** The quiz's slide-to-unlock bar was slid to its end: counted as one more unlock. */
    fun onSlideUnlocked() {
        // Logs the unlock, then adds one to the count stored under "KEY_LEAREND_UNTILL".
        EventLogger.sendEventLog("action_slide_unlock")
        SharedPreferenceManager.increaseInt("KEY_LEAREND_UNTILL")
    }
    /**
     * The same checkbox drawable as getFavoriteDrawable, loaded anew on each call.
     */
    @JvmStatic
    fun getCheckBoxDrawable(): Drawable? = ContextCompat.getDrawable(BaseApplication2.getAppContext(), getCheckboxRes())
}
