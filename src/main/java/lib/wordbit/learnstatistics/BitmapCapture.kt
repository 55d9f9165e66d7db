/*
 * Draws the main statistics layout into the supplied canvas, hides buttons through the activity,
 * then hands the supplied bitmap to the shared deferred and cancels the activity's screen job.
 */
package lib.wordbit.learnstatistics

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

@Suppress("unused")
internal class BitmapCapture(
    private val activity: LearnStatisticsActivity,
    private val canvas: Canvas,
    private val ref: Ref.ObjectRef<CompletableDeferred<Bitmap?>>,
    private val bitmap: Bitmap
) {
    suspend fun run() {
        activity.binding.apply {
            layoutLearnStatisticsMain.draw(canvas)

            activity.goneBtnForScreen(true)

            // complete has no effect if this deferred was already completed, so any earlier result
            // is kept.
            ref.element.complete(bitmap)
            activity.screenjob.cancel()
        }
    }
}
