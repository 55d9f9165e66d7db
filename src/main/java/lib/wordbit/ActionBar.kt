/*
 * Binds the main screen's top bar to a MainActivity held through a weak reference, so the bar does
 * not keep a closed activity alive. setActivity wires both buttons and draws the bar once. refresh
 * must be called again whenever the current item or theme changes, because nothing here observes
 * them.
 */
package lib.wordbit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lib.wordbit.data.WordBitItemManger
import java.lang.ref.WeakReference

/**
 * The main screen's top bar (layout_action_bar in activity_main): the current item's category and
 * its place there, refreshed after each item change; the search button opens the search drawer and
 * the settings button the settings screen. Also opens the TTS settings.
 */
class ActionBar {

    private var activity: WeakReference<MainActivity>? = null

    fun setActivity(activity: MainActivity) {
        this.activity = WeakReference(activity)
        activity.findViewById<View>(R.id.btn_action_search)?.setOnClickListener { AppManager.setSearchVisible(true) }
        activity.findViewById<View>(R.id.btn_action_setting)?.setOnClickListener { AppManager.openSettings(activity) }
        refresh()
    }

    /** Shows the current item's category and its place there, in the theme's colours. */
    fun refresh() {
        // Returns silently once the activity is gone or when its layout lacks any of the bar's
        // views.
        val activity = activity?.get() ?: return
        val bar = activity.findViewById<View>(R.id.field_action_bar) ?: return
        val item = WordBitItemManger.getCurrentItem()
        val title = bar.findViewById<TextView>(R.id.text_action_title) ?: return
        val position = bar.findViewById<TextView>(R.id.text_action_position) ?: return
        // With no current item, the title falls back to the app name and the position is left
        // blank.
        title.text = item?.category?.name ?: activity.getString(R.string.app_name)
        // Shows the position and the category size, such as "3 / 120" when getPositionInCategory
        // gives 3 and the category counts 120 items.
        position.text = item?.let {
            "${WordBitItemManger.getPositionInCategory(it.categoryId, it.id)} / ${it.category.itemCount}"
        } ?: ""
        bar.setBackgroundColor(ThemeManager.getHeaderBackgroundColor())
        title.setTextColor(ThemeManager.getTitleTextColor())
        position.setTextColor(ThemeManager.getSubTextColor())
        listOf(R.id.btn_action_search, R.id.btn_action_setting).forEach {
            bar.findViewById<ImageView>(it)?.setColorFilter(ThemeManager.getDefaultIconColor())
        }
    }

    /** Opens the system's text-to-speech settings. */
    fun showTtsSetting() {
        val activity = activity?.get() ?: return
        try {
            // FLAG_ACTIVITY_NEW_TASK starts the settings in a task of their own. A device without
            // this screen throws ActivityNotFoundException, which is caught and logged.
            activity.startActivity(Intent(ACTION_TTS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val ACTION_TTS_SETTINGS = "com.android.settings.TTS_SETTINGS"
    }
}
