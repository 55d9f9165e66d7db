package lib.wordbit.quiz.quiz

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler that ignores every exception it receives.
 */
internal class LaunchExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Swallows every throwable, so a failing coroutine using this handler is neither rethrown nor
     * reported.
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // do nothing
    }
}
