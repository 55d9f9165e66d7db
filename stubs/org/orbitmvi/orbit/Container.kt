// Stand-in for orbit-mvi (not served by any registry): holds a screen's state and side
// effects and runs its intents one after the other.
package org.orbitmvi.orbit

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>

    fun orbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job
}
