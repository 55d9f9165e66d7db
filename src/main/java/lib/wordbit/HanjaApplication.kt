package lib.wordbit

import lib.page.core.BaseApplication

/**
 * The app's Application: the core start (BaseApplication.onCreate), then this app's constants and
 * the activity tracking AppManager does through the activity callbacks.
 */
class HanjaApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppManager)
        AppManager.setConstants(HanjaConstants())
    }
}
