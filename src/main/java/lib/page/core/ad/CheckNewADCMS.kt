/*
 * Process-wide flag, false until set; it is not saved, so it resets with each process.
 */
package lib.page.core.ad

/** Whether the ad list comes from the new ad CMS address that Remote Config names. */
object CheckNewADCMS {
    private var usingNewAdCms = false

    @JvmStatic
    fun setUsingNewAdCms(using: Boolean) {
        usingNewAdCms = using
    }

    @JvmStatic
    fun isUsingNewAdCms(): Boolean = usingNewAdCms
}
