// Stand-in for orbit-mvi (not served by any registry): the container. The intents (the
// onCreate one first) run in the order they were sent, in the given scope; a reduce replaces the
// state, a side effect waits in a buffer until it is collected once.
package org.orbitmvi.orbit.internal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import java.util.concurrent.atomic.AtomicBoolean

class RealContainer<S : Any, SE : Any>(
    initialState: S,
    private val scope: CoroutineScope,
    private val onCreate: (suspend SimpleSyntax<S, SE>.() -> Unit)?
) : Container<S, SE> {

    private val state = MutableStateFlow(initialState)
    private val sideEffects = Channel<SE>(Channel.UNLIMITED)
    private val intents = Channel<Pair<suspend SimpleSyntax<S, SE>.() -> Unit, CompletableJob>>(Channel.UNLIMITED)
    private val syntax = SimpleSyntax(this)
    private val started = AtomicBoolean(false)

    override val stateFlow: StateFlow<S>
        get() {
            start()
            return state.asStateFlow()
        }

    override val sideEffectFlow: Flow<SE>
        get() {
            start()
            return sideEffects.receiveAsFlow()
        }

    override fun orbit(orbitIntent: suspend SimpleSyntax<S, SE>.() -> Unit): Job {
        start()
        // Cancelling this job, unlike orbit-mvi's intent job, does not stop the intent; the job is
        // only completed once the intent ends.
        val job = Job()
        intents.trySend(orbitIntent to job)
        return job
    }

    internal val currentState: S get() = state.value

    internal fun reduce(reducer: SimpleContext<S>.() -> S) {
        state.value = SimpleContext(state.value).reducer()
    }

    internal suspend fun post(sideEffect: SE) {
        sideEffects.send(sideEffect)
    }

    /** The first use sends the onCreate intent and starts running the intents. */
    private fun start() {
        if (!started.compareAndSet(false, true)) return
        onCreate?.let { intents.trySend(it to Job()) }
        scope.launch {
            // Intents run strictly one by one, unlike orbit-mvi, which launches each in its own
            // coroutine; a thrown error only fails that intent's job and never reaches the scope.
            for ((intent, job) in intents) {
                try {
                    syntax.intent()
                    job.complete()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    job.completeExceptionally(e)
                }
            }
        }
    }
}
