package lib.wordbit

import android.content.ActivityNotFoundException
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * The main screen's top actions: refresh() after the current item changes, and the TTS settings.
 */
class ActionBar {

    private var activity: WeakReference<MainActivity>? = null

    fun setActivity(activity: MainActivity) {
        this.activity = WeakReference(activity)
    }

    fun refresh() {
        activity?.get()?.invalidateOptionsMenu()
    }

    /** Opens the system's text-to-speech settings. */
    fun showTtsSetting() {
        val activity = activity?.get() ?: return
        try {
            activity.startActivity(Intent(ACTION_TTS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val ACTION_TTS_SETTINGS = "com.android.settings.TTS_SETTINGS"
    }
}
