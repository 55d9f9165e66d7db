/*
 * Placed in a coroutine's context under the given key, it receives uncaught exceptions in place of
 * the default handling and discards them.
 */
package lib.wordbit.aichat.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 코루틴에서 발생한 예외를 무시합니다.
 */
class ShowAiGuideExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
