/*
 * Static facade over one SharedPreferences file, named after the package plus _preferences and
 * opened in private mode through BaseApplication2's application context, so it works only after
 * that application's onCreate. Every call looks the file up again, and the platform returns the
 * instance it caches by name. The get, set and put overloads are aliases that pick the typed
 * getter or setter by argument type. All writes go through apply, so they show in memory at once
 * and reach disk later.
 */
package lib.page.core

import android.content.Context
import android.content.SharedPreferences

/** The app's one preferences store (the default preferences file of the package). */
object SharedPreferenceManager {

    @JvmStatic
    fun get(): SharedPreferences {
        val context = BaseApplication2.getAppContext()
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getPreferences(): SharedPreferences = get()

    /**
     * The typed getters throw ClassCastException when the key holds another type, for example an
     * Int read through getBoolean.
     */
    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = get().getInt(key, defaultValue)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = get().getLong(key, defaultValue)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = get().getBoolean(key, defaultValue)

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = get().getString(key, defaultValue)

    @JvmStatic
    fun get(key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    @JvmStatic
    fun get(key: String, defaultValue: Long): Long = getLong(key, defaultValue)

    @JvmStatic
    fun get(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    /**
     * Non-null overload: when getString gives null, defaultValue is returned instead.
     */
    @JvmStatic
    fun get(key: String, defaultValue: String): String = getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putInt(key: String, value: Int) = get().edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = get().edit().putLong(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = get().edit().putBoolean(key, value).apply()

    /**
     * Putting a null string acts as removing the key once apply runs.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = get().edit().putString(key, value).apply()

    @JvmStatic
    fun setInt(key: String, value: Int) = putInt(key, value)

    @JvmStatic
    fun setLong(key: String, value: Long) = putLong(key, value)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun setString(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun put(key: String, value: Int) = putInt(key, value)

    @JvmStatic
    fun put(key: String, value: Long) = putLong(key, value)

    @JvmStatic
    fun put(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    /**
     * A missing key counts as 0, so the first call stores 1; the read and the write are separate
     * calls.
     */
    @JvmStatic
    fun increaseInt(key: String) = putInt(key, getInt(key, 0) + 1)

    @JvmStatic
    fun remove(key: String) = get().edit().remove(key).apply()
}
