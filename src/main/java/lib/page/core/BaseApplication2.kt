/*
 * Application subclass that stores itself in a static field in onCreate, so getInstance and
 * getAppContext work from anywhere after that point. Companion fields hold process-wide state: the
 * lifecycle status, the current mode and a weak reference to the main activity. The learning-card
 * settings read and write through SharedPreferenceManager, which itself depends on getAppContext.
 */
package lib.page.core

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application base of the core library: keeps the running instance for the static accessors,
 * and the app-wide state that the lock screen and the main screen share.
 */
open class BaseApplication2 : Application() {

    var coverDisabled = false

    private var currentActivity: WeakReference<Activity>? = null

    override fun onCreate() {
        super.onCreate()
        // Set after super.onCreate; any static access before this point throws
        // UninitializedPropertyAccessException, because instance is lateinit.
        instance = this
    }

    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    enum class AppStatus { READY, RESUME, BACKGROUND, DESTROY }

    enum class ModeType { APP_MODE, LOCK_MODE }

    companion object {
        const val NOTI_CHANNEL_ID = "lock_screen_channel"

        private lateinit var instance: BaseApplication2

        /**
         * Weak, so keeping it here does not hold a finished main activity in memory.
         */
        private var mainActivity: WeakReference<Activity>? = null

        /**
         * Starts at READY for each new process; it is kept in memory only and is not saved
         * anywhere.
         */
        var appStatus = AppStatus.READY

        var modeType = ModeType.APP_MODE

        @JvmStatic
        fun getInstance(): BaseApplication2 = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun setMainActivity(activity: Activity) {
            mainActivity = WeakReference(activity)
        }
    }

    /** Hanja mode of the learning card (the Hanja settings button); on unless switched off. */
    fun isHanjaEnabled(): Boolean = SharedPreferenceManager.getBoolean("hanja_enabled", true)

    /** Grammar rows of the learning card are hidden; off unless switched on. */
    fun isGrammarHidden(): Boolean = SharedPreferenceManager.getBoolean("grammar_hidden", false)

    /** The example-type label is shown with the examples (otherwise the "origin" examples are hidden). */
    var showExampleType: Boolean
        get() = SharedPreferenceManager.getBoolean("show_example_type", true)
        set(value) = SharedPreferenceManager.putBoolean("show_example_type", value)
}
