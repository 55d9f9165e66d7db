/*
 * Two helpers shared by the screens: a coroutine launcher tied to a lifecycle, and a reader for
 * Parcelable extras that works on every API level.
 */
package lib.wordbit.utils

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Extensions {
    /**
     * Runs [block] each time [owner] reaches STARTED and cancels it when it stops, so a flow
     * collected inside is collected only while the screen shows.
     */
    fun launchOnLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }

    /** The Parcelable extra [key] of [intent], or null. */
    fun <T : Parcelable> getParcelableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed getter exists from API 33 (TIRAMISU) on. Older versions use the deprecated
            // untyped getter, whose result is inferred as T without a class check.
            intent.getParcelableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(key)
        }
}
