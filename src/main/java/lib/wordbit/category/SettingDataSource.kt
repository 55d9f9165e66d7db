/*
 * A one-method contract; callers depend on it, not on a concrete store.
 */
package lib.wordbit.category

/**
 * The settings store the category screen asks whether this is the app's first launch.
 */
interface SettingDataSource {
    fun isFirstLunched(): Boolean
}
