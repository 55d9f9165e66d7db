package lib.page.core.events

/** Asks the screen named here (or, with null, every screen that listens) to finish. */
class ActivityFinishEvent(val activityName: String?)
