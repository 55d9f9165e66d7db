package lib.page.core.ad

import android.app.Activity

/**
 * Banner ad stand-in: the banner networks are not rebuilt here and never fill, so a screen has no
 * banner to pause, resume or colour.
 */
class AdController {
    fun pause() {}

    fun resume(activity: Activity) {}

    fun setBackgroundColor(color: Int) {}
}
