// Stand-in for orbit-mvi (not served by any registry): what an intent can do: read the
// state, reduce it and post side effects.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.internal.RealContainer

class SimpleSyntax<S : Any, SE : Any>(internal val container: RealContainer<S, SE>) {
    val state: S get() = container.currentState
}

class SimpleContext<S : Any>(val state: S)

fun <S : Any, SE : Any> ContainerHost<S, SE>.intent(transformer: suspend SimpleSyntax<S, SE>.() -> Unit): Job =
    container.orbit(transformer)

suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.reduce(reducer: SimpleContext<S>.() -> S) {
    container.reduce(reducer)
}

suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.postSideEffect(sideEffect: SE) {
    container.post(sideEffect)
}
