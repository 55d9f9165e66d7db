/*
 * Creates the chat screen's view model through AbstractSavedStateViewModelFactory, which builds a
 * SavedStateHandle for each request, with defaultArgs as its starting values when no state was
 * saved. create passes that handle and the shared repository to ResponseGptViewModel.
 */
package lib.wordbit.aichat.util

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import lib.wordbit.aichat.data.GptApiRemoteRepository
import lib.wordbit.aichat.ui.ResponseGptViewModel

/** Builds ResponseGptViewModel with the chat repository and a saved state that starts from the fragment's arguments. */
class GptViewModelFactory(
    private val repository: GptApiRemoteRepository,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Only ResponseGptViewModel or one of its supertypes passes, so the unchecked cast below
        // holds; any other class fails with IllegalArgumentException.
        require(modelClass.isAssignableFrom(ResponseGptViewModel::class.java)) { "Unknown ViewModel: $modelClass" }
        return ResponseGptViewModel(repository, handle) as T
    }
}
