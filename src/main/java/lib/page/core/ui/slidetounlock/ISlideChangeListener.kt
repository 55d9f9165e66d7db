package lib.page.core.ui.slidetounlock

/** What a SlideLayout reports while its thumb is dragged. */
interface ISlideChangeListener {
    fun onSlideStarted(slider: SlideLayout)

    /** percentage: how far the thumb is along the track, 0 to 1. */
    fun onSlideChanged(slider: SlideLayout, percentage: Float)

    /** done: the thumb reached the end of the track. */
    fun onSlideFinished(slider: SlideLayout, done: Boolean)
}
