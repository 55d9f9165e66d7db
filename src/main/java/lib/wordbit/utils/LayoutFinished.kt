package lib.wordbit.utils

import android.view.View
import androidx.core.view.doOnLayout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The view itself, once it has been laid out: at once if it is, else after its next layout pass. */
suspend fun <T : View> T.ensureLayoutFinished(): T = suspendCancellableCoroutine { continuation ->
    doOnLayout { if (continuation.isActive) continuation.resume(this) }
}
