/*
 * Runs a banner waterfall for one screen. load asks BannerManager for the ordered banners and
 * attaches the first one; a failure of the current banner destroys it and attaches the next, and
 * running out hides the area. Only callbacks from the current banner count, so a late report from
 * an earlier banner is ignored. The area keeps its visibility until a banner loads, which makes it
 * visible.
 */
package lib.page.core.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import lib.page.core.BaseActivity
import lib.page.core.R
import lib.page.core.ad.banner.AbstractBanner

/**
 * The banner area of a screen: tries the configured banner networks in order (BannerManager), goes
 * on to the next when one fails, and hides the area when none fills. pause, resume and destroy act
 * on the current banner.
 */
class AdController(private val activity: BaseActivity, private val area: View) : AbstractBanner.Listener {

    /** Where the banners go: the area's ad container, or the area itself. */
    private val container: ViewGroup = area.findViewById(R.id.ad_container) ?: area as ViewGroup

    private var banners: List<AbstractBanner> = emptyList()
    /**
     * Index of the banner that tryNext attaches next; it only grows until load resets it to 0.
     */
    private var next = 0

    /** The banner that is loading or showing; null once every network has failed. */
    var current: AbstractBanner? = null
        private set

    fun load() {
        banners = BannerManager.createBanners()
        next = 0
        tryNext()
    }

    private fun tryNext() {
        // Clearing first removes the failed banner's view before the next banner attaches.
        container.removeAllViews()
        if (next >= banners.size) {
            current = null
            area.visibility = View.GONE
            return
        }
        val banner = banners[next++]
        current = banner
        banner.listener = this
        banner.setActivity(activity).attach(container)
    }

    override fun onLoaded(banner: AbstractBanner) {
        // Example: with two banners where the first fails and the second loads, the area becomes
        // visible on the second banner's report.
        if (banner === current) area.visibility = View.VISIBLE
    }

    override fun onFailed(banner: AbstractBanner, message: String?) {
        if (banner !== current) return
        banner.destroy()
        tryNext()
    }

    fun pause() {
        current?.pause()
    }

    /** Loads the current banner again. */
    fun resume(activity: Activity) {
        val banner = current ?: return
        (activity as? BaseActivity)?.let { banner.setActivity(it) }
        // The same banner is attached again; the waterfall does not move on.
        banner.attach(container)
    }

    fun destroy() {
        current?.destroy()
        current = null
        container.removeAllViews()
    }

    fun setBackgroundColor(color: Int) {
        area.setBackgroundColor(color)
    }
}
