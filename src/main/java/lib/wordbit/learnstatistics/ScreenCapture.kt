/*
 * Renders the statistics scroll view into a bitmap sized by its first child and completes the
 * shared deferred with it.
 */
package lib.wordbit.learnstatistics

import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

@Suppress("unused")
internal class ScreenCapture(
    private val clearFirst: Boolean,
    private val ref: Ref.ObjectRef<CompletableDeferred<Bitmap?>>,
    private val activity: LearnStatisticsActivity
) {
    suspend fun run() {
        // When clearFirst is set, waiters get null first, and the later complete on this same
        // deferred then has no effect.
        if (clearFirst) {
            ref.element.complete(null)
        }

        // The deferred is taken before the capture starts
        val deferred = ref.element

        activity.apply {
            val targetView = binding.layoutLearnStatisticsScroll

            // The size comes from the first child, not the view itself, and getChildAt(0) is null
            // when there is no child.
            val width = binding.layoutLearnStatisticsScroll.getChildAt(0).width
            val height = binding.layoutLearnStatisticsScroll.getChildAt(0).height

            val returnedBitmap = getBitmapFromView(targetView, width, height)

            deferred.complete(returnedBitmap)
        }
    }
}
