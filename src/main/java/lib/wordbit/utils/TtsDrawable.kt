/*
 * Sets the image to whichever icon resource the current theme returns.
 */
package lib.wordbit.utils

import android.widget.ImageView
import lib.wordbit.ThemeManager

/** Shows the theme's speaker icon. */
fun ImageView.applyTtsDrawable() {
    setImageResource(ThemeManager.getTtsIconRes())
}
