/*
 * Runs the core start, registers AppManager for activity lifecycle callbacks and hands it this
 * app's constants.
 */
package lib.wordbit

import androidx.work.Configuration
import lib.page.core.BaseApplication

/**
 * The app's Application: the core start (BaseApplication.onCreate), then this app's constants and
 * the activity tracking AppManager does through the activity callbacks. It hands WorkManager its
 * configuration, so WorkManager starts on its first use.
 */
class HanjaApplication : BaseApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppManager)
        AppManager.setConstants(HanjaConstants())
    }

    /**
     * A default configuration with no custom worker factory or executor.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
