/*
 * Decides whether the tutorial banner shows, using the stored click flag and the package's first
 * install time.
 */
package lib.wordbit.utils

import android.content.pm.PackageManager
import java.util.concurrent.TimeUnit
import lib.page.core.SharedPreferenceManager

/** The tutorial banner that stands in the ad's place for new users until they open it. */
object TutorialUtils {
    const val tutorialAdClickedKey = "tutorial_ad_clicked"
    private val SHOW_DAYS_AFTER_INSTALL = TimeUnit.DAYS.toMillis(7)

    /** True in the first week after install while the banner has not been clicked. */
    fun shouldShowTutorialAd(packageManager: PackageManager, packageName: String): Boolean {
        // Once the banner has been clicked, it never shows again, whatever the install age.
        if (SharedPreferenceManager.getBoolean(tutorialAdClickedKey, false)) return false
        val installed = try {
            packageManager.getPackageInfo(packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package info is not found, the banner does not show.
            return false
        }
        // Seven days is 604,800,000 ms. On day 6 the difference is below that, so the result is
        // true; from day 7 on it is false.
        return System.currentTimeMillis() - installed < SHOW_DAYS_AFTER_INSTALL
    }
}
