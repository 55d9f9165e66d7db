/*
 * The four sizes are 0 until load() runs; each load reads the stored step again and recomputes
 * them all.
 */
package lib.wordbit.learning

import lib.page.core.SharedPreferenceManager

/**
 * Text sizes (dp) of the Hanja card's meaning, stroke and infobox texts, from the stored infobox
 * size step (KEY_INFOBOX_SIZE: 0 small, 1 normal, 2 large).
 */
class InfoBoxModel {
    var meanTextSize = 0
    var meanHeight = 0
    var strokeTextSize = 0
    var examInfoTextSize = 0

    fun load() {
        // A missing value means 1, and out-of-range steps are clamped. Example: step 2 gives 26,
        // 48, 17 and 17, and a stored 5 acts as 2.
        val step = SharedPreferenceManager.getInt(KEY_INFOBOX_SIZE, 1).coerceIn(0, 2)
        meanTextSize = 18 + step * 4
        meanHeight = 32 + step * 8
        strokeTextSize = 13 + step * 2
        examInfoTextSize = 13 + step * 2
    }

    companion object {
        const val KEY_INFOBOX_SIZE = "KEY_INFOBOX_SIZE"
    }
}
