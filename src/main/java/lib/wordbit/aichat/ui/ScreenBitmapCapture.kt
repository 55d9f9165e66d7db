/*
 * Completes the given deferred with the fragment's view bitmap, even when that bitmap is null, and
 * returns false if the deferred was already completed.
 */
package lib.wordbit.aichat.ui

import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred

internal class ScreenBitmapCapture(private val fragment: ResponseGptFragment) {
    suspend operator fun invoke(screen: CompletableDeferred<Bitmap?>): Boolean {
        val bitmap = fragment.getBitmapFromView()
        return screen.complete(bitmap)
    }
}
