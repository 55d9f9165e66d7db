/*
 * Holds two suspend entry points. The first returns only after every coroutine that
 * observeQuizStarted launches in its scope has finished. The second prepares the container at once
 * and runs ResumedLayoutAction later.
 */
package lib.wordbit.quiz.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.withResumed
import kotlinx.coroutines.coroutineScope
import lib.wordbit.quiz.QuizFragment

/**
 * Starts the quiz header's parts that wait for the fragment's lifecycle: the game button, the
 * game help bubble and the category width.
 */
object BannerManager {
    suspend fun initListenerAsync(fragment: QuizFragment, container: Container) = coroutineScope {
        observeQuizStarted(fragment, container)
    }

    suspend fun initializeFragmentState(fragment: Fragment, container: Container) {
        container.initializeResumed(fragment)
        // withResumed suspends until the lifecycle is at least RESUMED, then runs the block there;
        // the call is cancelled if the lifecycle is destroyed first.
        fragment.lifecycle.withResumed {
            ResumedLayoutAction(fragment, container)()
        }
    }
}
