package lib.wordbit.tts

import android.media.MediaPlayer
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.ERROR
import android.speech.tts.TextToSpeech.ERROR_INVALID_REQUEST
import android.speech.tts.TextToSpeech.ERROR_NETWORK
import android.speech.tts.TextToSpeech.ERROR_NETWORK_TIMEOUT
import android.speech.tts.TextToSpeech.ERROR_NOT_INSTALLED_YET
import android.speech.tts.TextToSpeech.ERROR_OUTPUT
import android.speech.tts.TextToSpeech.ERROR_SERVICE
import android.speech.tts.TextToSpeech.ERROR_SYNTHESIS
import android.speech.tts.UtteranceProgressListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TtsMediator {
    class NativeTtsPlayer {
        companion object {
            private var textToSpeech : TextToSpeech? = null
            /**
             * Serializes release() so shutdown and clearing the shared engine happen as one step.
             */
            private val playMutex = Mutex()

            suspend fun release() {
                playMutex.withLock {
                    textToSpeech?.shutdown()
                    textToSpeech = null
                }
            }

            fun stop() {
                this.textToSpeech?.stop()
            }
        }

        private class SpeakUtteranceListener(
            private val expectedUtteranceId: String,
            private val continuation: CancellableContinuation<Unit>,
            private val speech: TextToSpeech,
        ): UtteranceProgressListener() {
            override fun onDone(utteranceId: String?) {
                // The same TextToSpeech reports every utterance to this listener, so only
                // callbacks for expectedUtteranceId count, and a continuation already resumed or
                // cancelled is not resumed twice.
                if (expectedUtteranceId == utteranceId && continuation.isActive) {
                    // The listener is detached before resuming so that later callbacks cannot
                    // reach a finished continuation.
                    speech.setOnUtteranceProgressListener(null)
                    continuation.resume(Unit)
                }
            }

            @Deprecated(
                """Use onError(String utteranceId, int errorCode)
        instead""", ReplaceWith("onError(utteranceId, -1)"))
            override fun onError(utteranceId: String?) {
                if (expectedUtteranceId == utteranceId && continuation.isActive) {
                    speech.setOnUtteranceProgressListener(null)
                    // The deprecated callback has no error code, so it always reports the generic
                    // ErrorException.
                    continuation.resumeWithException(TextToSpeechUtteranceProgressException.ErrorException())
                }
            }

            override fun onStart(utteranceId: String?) {}

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                if (expectedUtteranceId == utteranceId && continuation.isActive) {
                    speech.setOnUtteranceProgressListener(null)
                    // A stopped utterance cancels the waiting coroutine, so the caller gets a
                    // CancellationException rather than an error.
                    continuation.cancel()
                }
            }

            /**
             * The error code maps to a matching exception type, and any unlisted code becomes
             * ErrorUnknownException.
             */
            override fun onError(utteranceId: String?, errorCode: Int) {
                if (expectedUtteranceId == utteranceId) {
                    val exception = when(errorCode) {
                        ERROR_SYNTHESIS -> TextToSpeechUtteranceProgressException.ErrorSynthesisException()
                        ERROR_SERVICE -> TextToSpeechUtteranceProgressException.ErrorServiceException()
                        ERROR_OUTPUT -> TextToSpeechUtteranceProgressException.ErrorOutputException()
                        ERROR_NETWORK -> TextToSpeechUtteranceProgressException.ErrorNetworkException()
                        ERROR_NETWORK_TIMEOUT -> TextToSpeechUtteranceProgressException.ErrorNetworkTimeoutException()
                        ERROR_INVALID_REQUEST -> TextToSpeechUtteranceProgressException.ErrorInvalidRequestException()
                        ERROR_NOT_INSTALLED_YET -> TextToSpeechUtteranceProgressException.ErrorNotInstalledYetException()
                        ERROR -> TextToSpeechUtteranceProgressException.ErrorException()
                        else -> TextToSpeechUtteranceProgressException.ErrorUnknownException()
                    }
                    if (continuation.isActive) {
                        speech.setOnUtteranceProgressListener(null)
                        continuation.resumeWithException(exception)
                    }
                }
            }
        }


        private class SpeakCancelHandler(
            private val speech: TextToSpeech,
        ): (Throwable?) -> Unit {
            /**
             * This runs when the waiting coroutine is cancelled. It halts any speech still playing
             * and detaches the listener so no late callback is delivered.
             */
            override fun invoke(p1: Throwable?) {
                if (speech.isSpeaking) {
                    speech.stop()
                }

                speech.setOnUtteranceProgressListener(null)
            }
        }
    }

    class MediaPlayerTtsPlayer {
        companion object {
            private var mediaPlayer: MediaPlayer? = null
            /**
             * This instance exists only to call the private prepareAndWait from the companion.
             */
            private val instance = MediaPlayerTtsPlayer()
            private val playMutex = Mutex()

            suspend fun release() {
                playMutex.withLock {
                    // MediaPlayer.stop() is called only while the player is playing. reset() then
                    // clears whatever state remains before release().
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.stop()
                    }
                    mediaPlayer?.reset()
                    mediaPlayer?.release()
                    mediaPlayer = null
                }
            }

            suspend fun stop() {
                playMutex.withLock {
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.stop()
                    }
                    mediaPlayer?.reset()
                }
            }

            suspend fun setSourceAndPrepare(
                player: MediaPlayer,
                source: String
            ) {
                // MediaPlayer accepts a data source only in the Idle state, and throws
                // IllegalStateException otherwise. stop() and release() end with reset(), which
                // returns the player to Idle.
                player.setDataSource(source)
                return instance.prepareAndWait(player)
            }
        }

        // Suspends until the player reports it is prepared
        private suspend fun prepareAndWait(player: MediaPlayer): Unit = suspendCancellableCoroutine { continuation ->
            player.setOnPreparedListener(MediaPlayerPreparedListener(continuation))
            continuation.invokeOnCancellation(PrepareCancelHandler)
            // The prepared listener is set before prepareAsync starts, so a quick preparation
            // cannot be missed.
            player.prepareAsync()
        }

        private class PlayCompletionListener(
            private val continuation: CancellableContinuation<Unit>
        ): MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                if (continuation.isActive) continuation.resume(Unit)
            }
        }

        private class MediaPlayerPreparedListener(
            private val continuation: CancellableContinuation<Unit>
        ): MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                if (continuation.isActive) continuation.resume(Unit)
            }
        }

        private class StopPlayerOnCancel(
            private val player: MediaPlayer
        ): Function1<Throwable?, Unit> {
            private fun stopPlayer(it: Throwable?) {
                // Any exception is swallowed, including IllegalStateException from a player that
                // was already released or reset, so a cancel handler cannot fail.
                try {
                    if (player.isPlaying == true) {
                        player.stop()
                    }
                } catch (_: Throwable) {}
            }

            override fun invoke(p1: Throwable?) {
                stopPlayer(p1)
            }
        }

        /**
         * Cancellation takes no action here, so preparation started by prepareAsync keeps running.
         */
        private object PrepareCancelHandler : (Throwable?) -> Unit {
            override fun invoke(p1: Throwable?) {
                return
            }
        }
    }
}

class MediaPlayerStopExceptionHandler(
    same_key: CoroutineExceptionHandler.Key
): AbstractCoroutineContextElement(same_key), CoroutineExceptionHandler {
    /**
     * Every exception in a coroutine carrying this handler is dropped.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

class MediaPlayerReleaseExceptionHandler: AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

class NativeTtsReleaseExceptionHandler: AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

class NativeTtsStopExceptionHandler: AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
