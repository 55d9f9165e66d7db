package lib.page.core.ui.slidetounlock

/**
 * Told how a slide-to-unlock gesture goes: started, slid to the end, or let go before the end.
 */
interface ISimpleSlideListener {
    enum class SLIDE_STATE { STATE_START, STATE_FINISH, STATE_CANCEL }

    fun onSlideChange(slideState: SLIDE_STATE)
}
