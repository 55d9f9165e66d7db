/*
 * Sets the typeface of a single TextView, either from an asset font file or from a named system
 * family.
 */
package lib.page.core.util

import android.graphics.Typeface
import android.widget.TextView

/** Fonts for single text views. */
object TextUtil {
    /** Sets the font file at the given path of the app's assets. */
    @JvmStatic
    fun applyFontFromAsset(textView: TextView, assetPath: String) {
        // Each call loads the font file again, and nothing is cached between views.
        textView.typeface = Typeface.createFromAsset(textView.context.assets, assetPath)
    }

    /** Sets a system font family, such as "sans-serif-medium". */
    @JvmStatic
    fun applyFont(textView: TextView, family: String) {
        textView.typeface = Typeface.create(family, Typeface.NORMAL)
    }
}
