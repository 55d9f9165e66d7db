/*
 * Finishes the hosting activity, suspending until the fragment's view lifecycle is at least
 * started.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.withStarted

internal class CloseButtonAction(private val fragment: ResponseGptFragment) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.withStarted {
            fragment.requireActivity().finish()
        }
    }
}
