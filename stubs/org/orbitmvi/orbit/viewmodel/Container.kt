// Stand-in for orbit-mvi (not served by any registry): a view model's container, running in
// its viewModelScope.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.internal.RealContainer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

fun <S : Any, SE : Any> ViewModel.container(
    initialState: S,
    onCreate: (suspend SimpleSyntax<S, SE>.() -> Unit)? = null
): Container<S, SE> = RealContainer(initialState, viewModelScope, onCreate)
