/*
 * Helpers for the play-game button: a Remote Config switch and Lottie progress control, where
 * lottieAnimationFlow emits progress values that a collector applies with playGameAnimation.
 */
package lib.wordbit.games

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val INVITE_INTERVAL_MS = 5000L
private const val FRAME_MS = 33L
private const val FRAMES = 30

/**
 * Whether the games (their buttons, tooltips and banners) show in this app: on unless Remote
 * Config "<appName>_game_feature" says "false".
 */
fun isGameFeatureEnabled(appName: String): Boolean =
    FirebaseRemoteConfig.getInstance().getString("${appName}_game_feature") != "false"

/**
 * The play-game button's invitation: every few seconds one run of its animation, as progress
 * values from 0 to 1.
 */
fun lottieAnimationFlow(): Flow<Float> = flow {
    // The flow never completes; it stops only when the collecting coroutine is cancelled.
    while (true) {
        delay(INVITE_INTERVAL_MS)
        // The range 0..FRAMES is inclusive, so each run emits 31 values (0, 1/30, … 1) about 33 ms
        // apart, roughly one second per run after a 5 s wait.
        for (frame in 0..FRAMES) {
            emit(frame / FRAMES.toFloat())
            delay(FRAME_MS)
        }
    }
}

/** Shows one step of the play-game button's invitation, as emitted by [lottieAnimationFlow]. */
fun LottieAnimationView.playGameAnimation(progress: Float) {
    this.progress = progress
}

/** Brings the play-game button's animation to [percentage] % of its length. */
fun LottieAnimationView.playToProgress(percentage: Int) {
    // Clamped to 0..100, so e.g. 150 gives 1.0 and -5 gives 0.
    progress = percentage.coerceIn(0, 100) / 100f
}
