package lib.wordbit.games

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Brings a play-game button's animation to [percentage] % of its length. */
suspend fun playLottieAnimation(view: View, percentage: Int) {
    (view as? LottieAnimationView)?.playToProgress(percentage)
}
