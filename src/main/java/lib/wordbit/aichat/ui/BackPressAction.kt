package lib.wordbit.aichat.ui

import lib.page.core.util.EventLogger

internal class BackPressAction(private val fragment: ResponseGptFragment) : () -> Unit {
    override fun invoke() {
        EventLogger.sendEventLog("ai_click_response_back_btn")
        val parentFragmentManager = fragment.parentFragmentManager
        // More than one entry leaves something to pop; otherwise the activity closes.
        if (parentFragmentManager.backStackEntryCount > 1) parentFragmentManager.popBackStack()
        else fragment.requireActivity().finish()
    }
}
