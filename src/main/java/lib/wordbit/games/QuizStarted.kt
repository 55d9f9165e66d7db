/*
 * Ties the game button's animation to today's quiz count: quizStarted exposes the count flow, and
 * start plays the animation for a positive count once a composition is loaded.
 */
package lib.wordbit.games

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.Flow
import lib.wordbit.quiz.QuizUtil

/** Today's count of answered quizzes, each time it changes. */
fun quizStarted(): Flow<Int> = QuizUtil.nowTodayCountFlow

/** Plays the game button's animation once at least one quiz was answered today. */
fun LottieAnimationView.start(todayCount: Int) {
    if (todayCount > 0 && composition != null) {
        playAnimation()
    }
}
