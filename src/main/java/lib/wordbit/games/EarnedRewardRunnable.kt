/*
 * Shows a point hint at once, then again one second later through the activity's handler. The
 * second hint's callback pauses and then resumes the countdown timer.
 */
package lib.wordbit.games

class EarnedRewardRunnable(private val activity: AlphaCrossActivity) : Runnable {
    override fun run() {
        activity.showPointHint(false)

        activity.handler.postDelayed(object : Runnable {
            override fun run() {
                activity.showPointHint(false) {
                    activity.countDownTimerCustom.pause()
                    activity.countDownTimerCustom.resume()
                }
            }
        }, 1000)
    }
}
