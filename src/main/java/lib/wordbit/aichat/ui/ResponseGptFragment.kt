package lib.wordbit.aichat.ui

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

@OptIn(InternalCoroutinesApi::class)
suspend fun ValueAnimator.ensureAnimationFinished(update: (ValueAnimator) -> Unit): Unit =
    suspendCancellableCoroutine { cont ->
        val updateListener = AnimatorUpdateListener(update)

        val listener = object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // Attaches the update listener only when the animation starts and the animator is
                // a ValueAnimator.
                if (p0 !is ValueAnimator) return

                addUpdateListener(updateListener)
            }

            override fun onAnimationEnd(p0: Animator) {
                // Resumes only if the continuation is still active; a repeated end event does
                // nothing.
                cont.tryResume(Unit)?.let(cont::completeResume)
            }

            override fun onAnimationCancel(p0: Animator) {
                // A cancelled animation cancels the waiting coroutine instead of resuming it.
                cont.cancel()
            }

            override fun onAnimationRepeat(p0: Animator) = Unit
        }

        addListener(listener)
        start()

        cont.invokeOnCancellation {
            removeUpdateListener(updateListener)
            removeListener(listener)
        }
    }
