/*
 * Logs the response back-button click and calls popBackOrFinish, waiting until the fragment's view
 * lifecycle is at least started.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.withStarted
import lib.page.core.util.EventLogger

internal class BackButtonAction(private val fragment: ResponseGptFragment) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.withStarted {
            EventLogger.sendEventLog("ai_click_response_back_btn")
            fragment.popBackOrFinish()
        }
    }
}
