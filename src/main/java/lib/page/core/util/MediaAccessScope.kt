/*
 * Reads the granted image permissions and maps them to one scope for the running Android version.
 */
package lib.page.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** How much of the device's images the app may read. */
enum class MediaAccessScope {
    Denied,
    /** Only the images the user picked (Android 14 and later). */
    Partial,
    Full;

    companion object {
        fun of(context: Context): MediaAccessScope {
            fun granted(permission: String) =
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            // Order decides the result: on 13 and later, READ_MEDIA_IMAGES gives Full before the
            // partial grant is checked, and READ_EXTERNAL_STORAGE counts only below 13. Android 14
            // with only READ_MEDIA_VISUAL_USER_SELECTED is Partial, and Android 13 without
            // READ_MEDIA_IMAGES is Denied.
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && granted(Manifest.permission.READ_MEDIA_IMAGES) -> Full
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && granted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) -> Partial
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && granted(Manifest.permission.READ_EXTERNAL_STORAGE) -> Full
                else -> Denied
            }
        }
    }
}
