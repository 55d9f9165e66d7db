/*
 * Gives a screen a FrameLayout it can place and call loadAd on. The call sets the view to GONE,
 * which removes it from layout as well as from sight.
 */
package lib.wordbit.quiz

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * The native ad slot of a screen: no ad network is served here, so no ad fills and
 * the slot hides itself as soon as it is asked to load.
 */
class RectNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun loadAd(key: String, model: FirebaseOpenAdConfig.KeysetModel) {
        visibility = View.GONE
    }
}
