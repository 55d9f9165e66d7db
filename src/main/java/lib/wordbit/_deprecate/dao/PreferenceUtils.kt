package lib.wordbit._deprecate.dao

import lib.page.core.SharedPreferenceManager

/** The beginner picture guide of the word cards. */
object PreferenceUtils {
    fun isBeginnerGuideOn(): Boolean = SharedPreferenceManager.get("beginner_guide_on", true)
}
