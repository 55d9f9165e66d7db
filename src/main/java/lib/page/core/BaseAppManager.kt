/*
 * Tracks two weak references that lifecycle callbacks update. currentActivity follows the latest
 * create or resume and is cleared only when that same activity is destroyed. foregroundActivity
 * follows resumes and is cleared when that activity pauses. Weak references let finished
 * activities be collected even if this object outlives them.
 */
package lib.page.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the app's current activity (the last one created or resumed and not yet destroyed) and its
 * foreground activity (the one resumed and not yet paused), fed by the activity lifecycle callbacks
 * the application registers.
 */
open class BaseAppManager : Application.ActivityLifecycleCallbacks {

    private var currentActivity: WeakReference<Activity>? = null

    private var foregroundActivity: WeakReference<Activity>? = null

    /** The app's preferences manager, handed out as the type the caller asks for. */
    private var preferencesManager: Any? = null

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun getForegroundActivity(): Activity? = foregroundActivity?.get()

    /** The current activity as a context, or null when no activity is current. */
    fun getCurrentContext(): Context? = getCurrentActivity()

    /**
     * The cast is unchecked, so a wrong T fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPreferencesManager(): T = preferencesManager as T

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        foregroundActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // The identity check keeps a late pause of an older activity from clearing a newer one
        // that has already resumed, for example A pausing after B resumed.
        if (getForegroundActivity() === activity) foregroundActivity = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // As with pause: a late destroy of an older activity leaves the newer current activity in
        // place.
        if (getCurrentActivity() === activity) currentActivity = null
    }
}
