/*
 * Base of each banner network. A subclass overrides attach to load its ad into the given layout,
 * places the view through addView or attachView, and calls onLoaded or onFailed, which log with
 * the network name and forward to the listener. setActivity must receive a non-null activity
 * before anything reads the lateinit activity. destroy detaches bannerView from its parent.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import lib.page.core.BaseActivity
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * One banner network for the ad key [unit], with the unit keys of its keyset [model]. The caller
 * sets the activity, then attaches the banner to a layout; the network reports back through
 * onLoaded, onFailed and onClicked; loads and failures reach the [listener].
 */
abstract class AbstractBanner(val unit: String, val model: AdData.KeysetModel) {

    interface Listener {
        fun onLoaded(banner: AbstractBanner)
        fun onFailed(banner: AbstractBanner, message: String?)
    }

    /** Accepts a unit whose keyset names at least one key, all of them filled. */
    inner class KeyChecker {
        /**
         * Example: keySet {id: "x", pid: ""} fails because one value is blank, and an empty keySet
         * fails too.
         */
        fun isValid(unit: String): Boolean =
            unit.isNotBlank() && model.keySet.isNotEmpty() && model.keySet.values.all { it.isNotBlank() }
    }

    val keyChecker = KeyChecker()
    var initialized = false
    var bannerView: View? = null
    /**
     * Reading it before setActivity has received a non-null activity throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: BaseActivity
    var listener: Listener? = null

    /**
     * The default loads nothing and returns the current view, which is null until a subclass sets
     * it.
     */
    open fun attach(layout: ViewGroup?): View? = bannerView

    abstract fun getNetworkName(): String

    open fun setActivity(baseActivity: BaseActivity?): AbstractBanner {
        // A null argument keeps the previous activity instead of clearing it.
        if (baseActivity != null) activity = baseActivity
        return this
    }

    open fun pause() {}

    open fun destroy() {
        (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
    }

    /** The value of this key in the unit's keyset. */
    fun getKey(name: String): String? = model.keySet[name]

    fun onLoaded() {
        CLog.d(TAG, "${getNetworkName()} loaded ($unit)")
        listener?.onLoaded(this)
    }

    fun onFailed(message: String?) {
        CLog.d(TAG, "${getNetworkName()} failed ($unit): $message")
        listener?.onFailed(this, message)
    }

    /**
     * A click is only logged; it never reaches the listener.
     */
    fun onClicked() {
        CLog.d(TAG, "${getNetworkName()} clicked ($unit)")
    }

    /** Adds the network's banner view to the layout, centred at its own size. */
    fun addView(layout: ViewGroup?, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        // The view is detached from any previous parent first, because addView throws
        // IllegalStateException for a view that already has one.
        layout?.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    /** Adds an ad layout of the app's own to the layout, across its width. */
    fun attachView(layout: ViewGroup?, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        layout?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    companion object {
        const val TAG = "Banner"
    }
}
