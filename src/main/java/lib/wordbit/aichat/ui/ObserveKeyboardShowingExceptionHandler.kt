/*
 * Coroutine exception handler whose handleException does nothing, so uncaught exceptions in
 * coroutines that carry it in their context are dropped; callers pass
 * CoroutineExceptionHandler.Key as the key.
 */
package lib.wordbit.aichat.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ObserveKeyboardShowingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are ignored
    }
}
