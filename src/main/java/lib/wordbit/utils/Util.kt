/*
 * Two helpers: a random index, and a locale switch applied both to the JVM default and to one
 * Context's resources.
 */
package lib.wordbit.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import kotlin.random.Random

object Util {
    /** A random index in 0 until [bound]. */
    fun getRandomInt(bound: Int): Int = Random.nextInt(bound)

    /** Makes [context]'s resources, and the process default, use [locale]. */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, locale: Locale) {
        // Changing the default locale affects formatting and parsing across the whole process, not
        // only this context.
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
