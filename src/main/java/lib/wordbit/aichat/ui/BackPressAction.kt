/*
 * Logs the same back-button event and calls popBackOrFinish at once, without waiting on the
 * lifecycle.
 */
package lib.wordbit.aichat.ui

import lib.page.core.util.EventLogger

internal class BackPressAction(private val fragment: ResponseGptFragment) : () -> Unit {
    override fun invoke() {
        EventLogger.sendEventLog("ai_click_response_back_btn")
        fragment.popBackOrFinish()
    }
}
