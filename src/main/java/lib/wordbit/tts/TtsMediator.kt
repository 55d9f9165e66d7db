/*
 * Speaks app text aloud by queueing each request as a coroutine job in the process lifecycle
 * scope. A new request either cancels the current playJob (flush) or is handed the job it
 * replaces, and the suspend variants also wait for their own job. playTtsInternalFor tries the
 * platform TextToSpeech engine first and falls back to a MediaPlayer fed from a built URL when the
 * engine times out or fails. Each player object guards its engine with its own mutex, and
 * initialize must come before play, because play returns without sound while no engine or player
 * exists.
 */
package lib.wordbit.tts

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import android.speech.tts.TextToSpeech.ERROR
import android.speech.tts.TextToSpeech.ERROR_INVALID_REQUEST
import android.speech.tts.TextToSpeech.ERROR_NETWORK
import android.speech.tts.TextToSpeech.ERROR_NETWORK_TIMEOUT
import android.speech.tts.TextToSpeech.ERROR_NOT_INSTALLED_YET
import android.speech.tts.TextToSpeech.ERROR_OUTPUT
import android.speech.tts.TextToSpeech.ERROR_SERVICE
import android.speech.tts.TextToSpeech.ERROR_SYNTHESIS
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.tts.TTSLanguage.Language

/**
 * Keeps one playJob for the whole process; every entry point replaces it with the job it launches,
 * and stopTts or a FLUSH request cancels it first.
 */
object TtsMediator {
    /**
     * Jobs run in the process-wide lifecycle scope, so they are not tied to the caller's screen or
     * to the Context passed in.
     */
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
    /**
     * lock guards the read-and-replace of playJob in the non-suspend entry points; playMutex does
     * the same for the suspend ones, so the two kinds do not wait on each other.
     */
    private val lock = Any()
    private val playMutex = Mutex()

    /**
     * Starts as an already completed Job, so the first request is handed a finished job and
     * cancelling it is a no-op. It is volatile because stopTts reads and writes it outside lock.
     */
    @Volatile
    private var playJob: Job = Job().apply { complete() }

    /**
     * Returns at once; the speech runs later on Dispatchers.IO inside the launched job.
     */
    fun playTts(
        context: Context,
        text: String,
        language: Language,
        queueMode: QueueMode,
    ) {
        synchronized(lock) {
            // FLUSH cancels whatever is playing or queued and resets playJob to a completed job,
            // so the new request is handed nothing pending.
            if (queueMode == QueueMode.FLUSH) {
                playJob.cancel()
                playJob = Job().apply { complete() }
            }

            // Captured before playJob is overwritten, so the new job receives its predecessor.
            val previous = playJob
            playJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                playTtsAfterJob(previous, context, text, language)
            }
        }
    }

    /**
     * Behaves like a FLUSH request: any current speech is cancelled before the list starts. The
     * gap defaults to 250 ms.
     */
    fun playTtsSequence(
        context: Context,
        texts: List<String>,
        language: Language,
        delayMillisBetweenItems: Long = 250L,
    ) {
        synchronized(lock) {
            playJob.cancel()
            playJob = Job().apply { complete() }

            val previous = playJob
            playJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                playTtsSequence(previous, texts, context, language, delayMillisBetweenItems)
            }
        }
    }

    /**
     * Plays one text, first with the native engine and then, on failure, with the media player;
     * only cancellation leaves this method as an exception.
     */
    internal suspend fun playTtsInternalFor(
        context: Context,
        text: String,
        language: Language,
    ) {
        try {
            //Native TTS
            NativeTtsPlayer.initialize(context)
            // initialize either leaves an engine in place or throws, so play normally has an
            // engine to speak with.
            NativeTtsPlayer.play(text, language)
        } catch (e: TimeoutCancellationException) {
            //Media Player TTS
            try {
                // Reached only on TimeoutCancellationException. It is caught before the general
                // CancellationException branch because it is a subclass of it, so a timeout
                // switches to the media player instead of ending the request.
                MediaPlayerTtsPlayer.initialize(context)
                MediaPlayerTtsPlayer.play(text, language)
            } catch (mediaCancellation: CancellationException) {
                //Handle cancellation
                MediaPlayerTtsPlayer.stop()
                // The 500 ms withTimeout inside MediaPlayerTtsPlayer.play throws
                // TimeoutCancellationException, which is also a CancellationException, so a slow
                // prepare also lands here and is rethrown after stopping.
                throw mediaCancellation
            } catch (mediaError: Throwable) {
                // Errors of the fallback player are ignored
            }
        } catch (e: CancellationException) {
            // Job cancellation from stopTts or a FLUSH is passed on untouched, so it never
            // triggers the fallback player.
            throw e
        } catch (e: Throwable) {
            //Record to crashlytics
            FirebaseCrashlytics.getInstance().recordException(e)
            // Only these two failure types also send an analytics event; every other error is just
            // recorded.
            when (e) {
                is NativeTtsPlayer.TextToSpeechLanguageException.LangNotSupportedException -> {
                    EventLogger.sendEventLog("google_tts_lang_not_support")
                }

                is NativeTtsPlayer.TextToSpeechInitializeException.InitializeErrorException -> {
                    EventLogger.sendEventLog("google_tts_init_error")
                }
            }

            //Media Player TTS
            try {
                // Same fallback as for a timeout, used after any other native failure, including
                // language or initialization errors.
                MediaPlayerTtsPlayer.initialize(context)
                MediaPlayerTtsPlayer.play(text, language)
            } catch (mediaCancellation: CancellationException) {
                //Handle cancellation
                MediaPlayerTtsPlayer.stop()
                throw mediaCancellation
            } catch (mediaError: Throwable) {
                // Errors of the fallback player are ignored
            }
        }
    }

    /**
     * Suspends until its own job finishes. Job.join returns normally even when that job is
     * cancelled by stopTts or a FLUSH, and throws only if the caller itself is cancelled.
     */
    suspend fun playTtsSuspend(
        context: Context,
        text: String,
        language: Language,
        queueMode: QueueMode,
    ) = playMutex.withLock {
        // Same flush rule as playTts, but under the suspending playMutex instead of the blocking
        // lock.
        if (queueMode == QueueMode.FLUSH) {
            playJob.cancel()
            playJob = Job().apply { complete() }
        }

        val previous = playJob
        playJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            playTtsSuspendAfterJob(previous, context, text, language)
        }
        // Holding playMutex during join means a second suspend call waits until this one's speech
        // is over.
        playJob.join()
    }

    /**
     * Always cancels current speech first, like playTtsSequence, then waits for the whole list to
     * finish.
     */
    suspend fun playTtsSequenceSuspend(
        context: Context,
        texts: List<String>,
        language: Language,
        delayMillisBetweenItems: Long,
    ) = playMutex.withLock {
        playJob.cancel()
        playJob = Job().apply { complete() }

        val previous = playJob
        playJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            playTtsSuspendSequence(previous, texts, context, language, delayMillisBetweenItems)
        }
        playJob.join()
    }

    /**
     * Warms up only the players whose isAvailable returns true. With the shown values that is the
     * native engine alone, and its initialization errors propagate to the caller.
     */
    suspend fun preloadTts(context: Context) {
        listOf(NativeTtsPlayer, MediaPlayerTtsPlayer).forEach { mounter ->
            if (mounter.isAvailable(context)) {
                mounter.initialize(context)
            }
        }
    }

    /**
     * Cancels the current job without taking lock or playMutex; the queued coroutine then observes
     * cancellation wherever it is suspended.
     */
    fun stopTts() {
        playJob.cancel()
        playJob = Job().apply { complete() }
    }

    /**
     * Common setup contract for both players; preloadTts checks isAvailable before it calls
     * initialize.
     */
    interface TtsPlayer {
        fun isAvailable(context: Context): Boolean
        suspend fun initialize(context: Context)
    }

    /**
     * Wraps one shared TextToSpeech instance; initialize, play and release all run under
     * playMutex, because the instance has a single progress listener that speakAndWait replaces on
     * each call.
     */
    private object NativeTtsPlayer : TtsPlayer {
        private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
        private val playMutex = Mutex()

        /**
         * Time of the last initialization attempt in epoch millis; -1 forces the first call to
         * build an engine.
         */
        @Volatile
        private var lastInitTime: Long = -1L

        /**
         * Published only after init and voice setup succeed; play treats null as nothing to speak.
         */
        @Volatile
        private var textToSpeech: TextToSpeech? = null
        /**
         * Built once and applied to every engine created by initialize.
         */
        private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        override fun isAvailable(context: Context) = true

        /**
         * Shuts down the engine under the mutex so no play is mid-utterance; a later initialize
         * builds a new one.
         */
        suspend fun release() {
            playMutex.withLock {
                textToSpeech?.shutdown()
                textToSpeech = null
            }
        }

        /**
         * Not under playMutex, so it can interrupt a running speakAndWait; the engine then reports
         * onStop, which cancels the waiting continuation.
         */
        fun stop() {
            this.textToSpeech?.stop()
        }

        /**
         * Bridges the engine's callbacks to one suspended speakAndWait call. Callbacks for other
         * utterance ids, such as a flushed earlier one, are ignored.
         */
        private class SpeakUtteranceListener(
            private val expectedUtteranceId: String,
            private val continuation: CancellableContinuation<Unit>,
            private val speech: TextToSpeech,
        ): UtteranceProgressListener() {
            override fun onDone(utteranceId: String?) {
                // The isActive check prevents a second resume if a late callback follows a
                // cancellation or error.
                if (expectedUtteranceId == utteranceId && continuation.isActive) {
                    // Clears itself before resuming, so the next speakAndWait starts with no stale
                    // listener.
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
                    continuation.resumeWithException(TextToSpeechUtteranceProgressException.ErrorException())
                }
            }

            override fun onStart(utteranceId: String?) {}

            /**
             * An interrupted or flushed utterance cancels the waiting coroutine rather than
             * completing it, so the caller sees a CancellationException.
             */
            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                if (expectedUtteranceId == utteranceId && continuation.isActive) {
                    speech.setOnUtteranceProgressListener(null)
                    continuation.cancel()
                }
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                // Maps the engine error code to a distinct exception type, so Crashlytics reports
                // can tell the causes apart; unknown codes get ErrorUnknownException.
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


        /**
         * Runs when the speakAndWait continuation is cancelled. It stops the whole engine queue if
         * anything is speaking and removes the listener.
         */
        private class SpeakCancelHandler(
            private val speech: TextToSpeech,
        ): (Throwable?) -> Unit {
            override fun invoke(p1: Throwable?) {
                if (speech.isSpeaking) {
                    speech.stop()
                }

                speech.setOnUtteranceProgressListener(null)
            }
        }

        /**
         * Reuses the engine for up to 86_400_000 ms after the last attempt and otherwise builds a
         * new one, waiting for the init callback and the first voice setup before returning.
         */
        override suspend fun initialize(context: Context) = playMutex.withLock {
            val now = System.currentTimeMillis()
            // Example: lastInitTime 1_000 and now 86_400_999 gives 86_400_999 < 86_401_000, so the
            // engine is kept; at now 86_401_000 a new one is built.
            if (textToSpeech != null && now < lastInitTime + 86_400_000) {
                //초기화가 이미 된 경우
                return@withLock
            } else {
                // Stamped before the attempt. A failed attempt leaves textToSpeech unchanged, so a
                // null engine is retried on the very next call.
                lastInitTime = now
            }

            val result = CompletableDeferred<Unit>()
            val initComplete = CompletableDeferred<Int>()
            // The engine reports readiness through this callback; the status is handed to
            // initComplete so the coroutine can await it.
            val textToSpeech = TextToSpeech(context.applicationContext, { status ->
                initComplete.complete(status)
            }, "com.google.android.tts")

            // Any status other than SUCCESS shuts the new engine down and makes result.await throw
            // InitializeErrorException.
            if (initComplete.await() != TextToSpeech.SUCCESS) {
                textToSpeech.shutdown()
                result.completeExceptionally(TextToSpeechInitializeException.InitializeErrorException())
            } else {
                // 언어 세팅을 여기서 처리
                setVoiceForApp(textToSpeech, true).onSuccess {
                    //Audio attribute 정보를 설정
                    runCatching {
                        // A failure to set audio attributes is recorded but does not stop the
                        // engine from being published.
                        textToSpeech.setAudioAttributes(audioAttributes).takeIf {
                            it == TextToSpeech.SUCCESS
                        } ?: throw TextToSpeechSettingException.SetAudioAttributeException()
                    }.onFailure {
                        // runCatching also catches cancellation, so it is rethrown as a fresh
                        // CancellationException to keep the coroutine's cancellation from being
                        // recorded as a setting error.
                        if (it is CancellationException) throw CancellationException()
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                    // Stored only after the voice setup succeeded, so play never sees a
                    // half-configured engine.
                    this.textToSpeech = textToSpeech
                    result.complete(Unit)
                }.onFailure {
                    if (it is CancellationException) throw CancellationException()
                    FirebaseCrashlytics.getInstance().recordException(it)
                    // A voice setup failure discards this engine; textToSpeech keeps its earlier
                    // value.
                    textToSpeech.shutdown()
                    result.completeExceptionally(it)
                }
            }

            // Turns the outcome into either a normal return or the stored exception for the
            // caller.
            result.await()
        }

        /**
         * Re-applies the voice and the speech settings before each utterance, then suspends until
         * the engine reports done, error or stop.
         */
        suspend fun play(
            source: String,
            language: Language,
        ) = playMutex.withLock {
            // Without an initialized engine this returns without speaking and without an error.
            val textToSpeech = textToSpeech ?: return@withLock

            // Language errors are thrown here, and playTtsInternalFor then switches to the media
            // player.
            setVoiceForApp(textToSpeech).getOrThrow()

            // 속도/피치 적용
            applySpeechSettings(textToSpeech)

            // QUEUE_ADD keeps the engine's own queue intact, so the zero-width utterance from
            // setVoiceForApp is not flushed by the real text.
            speakAndWait(textToSpeech, source, TextToSpeech.QUEUE_ADD)
        }

        /**
         * Picks the target locale from app settings, switches the engine to it when needed, and
         * turns setLanguage's result into an exception; returning early from runCatching counts as
         * success.
         */
        private suspend fun setVoiceForApp(textToSpeech: TextToSpeech, isForInitialize: Boolean = false): Result<Unit> =
            runCatching {
                //Set lang
                val languageResult: Int? = if (AppManager.constants.isEnglishApp()) {
                    // English apps choose by accent; any accent other than "us" or "uk" leaves the
                    // engine's language untouched and reports success.
                    val accent = SettingDataManager.getAccent()
                    val locale = when {
                        accent == "us" -> Locale.US
                        accent == "uk" -> Locale.UK
                        else -> return@runCatching
                    }

                    val currentVoice = textToSpeech.voice
                    val currentLocale = currentVoice?.locale

                    // English locales need an exact match in the engine's list; with no match,
                    // languageResult stays null and LangUnknownException follows.
                    val targetLocale = textToSpeech.availableLanguages.filterNotNull().find {
                        it == locale
                    }

                    when {
                        // A null branch value makes languageResult null, which is reported as
                        // LangUnknownException.
                        targetLocale == null -> null
                        currentLocale == targetLocale -> {
                            // During initialize the engine is already on the right locale, but it
                            // still speaks one silent utterance and waits for it to finish.
                            if (isForInitialize) {
                                // Speaks an invisible zero-width space
                                speakAndWait(textToSpeech, "\u200B", TextToSpeech.QUEUE_FLUSH)
                            }
                            return@runCatching
                        }

                        else -> textToSpeech.setLanguage(targetLocale).also { _ ->
                            // Speaks an invisible zero-width space
                            speakAndWait(textToSpeech, "\u200B", TextToSpeech.QUEUE_FLUSH)
                        }
                    }
                } else {
                    // Other apps take the locale from the app's configured TTS language.
                    val locale = AppManager.constants.getTtsLanguage().toLocale()

                    val currentVoice = textToSpeech.voice
                    val currentLocale = currentVoice?.locale

                    // Exact locale first, then any locale of the same language
                    val targetLocale = textToSpeech.availableLanguages.filterNotNull().find {
                        // Example: for a target of fr_CA with only fr_FR listed, the exact search
                        // fails and the language-only search picks fr_FR.
                        it == locale
                    } ?: textToSpeech.availableLanguages.filterNotNull().find {
                        it.language == locale.language
                    }

                    when {
                        targetLocale == null -> null
                        currentLocale == targetLocale -> {
                            if (isForInitialize) {
                                // Speaks an invisible zero-width space
                                speakAndWait(textToSpeech, "\u200B", TextToSpeech.QUEUE_FLUSH)
                            }
                            return@runCatching
                        }

                        else -> textToSpeech.setLanguage(targetLocale).also { _ ->
                            // Speaks an invisible zero-width space
                            speakAndWait(textToSpeech, "\u200B", TextToSpeech.QUEUE_FLUSH)
                        }
                    }
                }

                // The silent utterance is spoken before this check, so it is spoken even when
                // setLanguage reported missing data or no support.
                when (languageResult) {
                    TextToSpeech.LANG_AVAILABLE,
                    TextToSpeech.LANG_COUNTRY_AVAILABLE,
                    TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> Unit
                    TextToSpeech.LANG_MISSING_DATA -> throw TextToSpeechLanguageException.LangMissingDataException()
                    TextToSpeech.LANG_NOT_SUPPORTED -> throw TextToSpeechLanguageException.LangNotSupportedException()
                    // Reached only when the engine lists no matching locale.
                    null -> throw TextToSpeechLanguageException.LangUnknownException()
                    else -> Unit
                }
            }

        /**
         * Speaks one utterance and suspends until its listener resumes. Each call gets a fresh
         * UUID, so callbacks from earlier utterances cannot complete it.
         */
        private suspend fun speakAndWait(
            textToSpeech: TextToSpeech,
            text: String,
            queueMode: Int,
            targetUtteranceId: String = UUID.randomUUID().toString(),
        ) = suspendCancellableCoroutine<Unit> { cont ->
            textToSpeech.setOnUtteranceProgressListener(SpeakUtteranceListener(targetUtteranceId, cont, textToSpeech))

            // 음성 재생 시작
            val result = textToSpeech.speak(text, queueMode, null, targetUtteranceId)
            // speak returns ERROR synchronously when the request is rejected; the continuation
            // fails at once, without waiting for a callback that will not come.
            if (result == TextToSpeech.ERROR) {
                if (cont.isActive) {
                    if (textToSpeech.isSpeaking) textToSpeech.stop()
                    textToSpeech.setOnUtteranceProgressListener(null)
                    cont.resumeWithException(TextToSpeechSpeakException.SpeakErrorException())
                }
            }

            // Registered so that cancelling the awaiting coroutine stops the engine and detaches
            // the listener.
            cont.invokeOnCancellation(SpeakCancelHandler(textToSpeech))
        }

        /**
         * Reads rate and pitch stored as percentages. Each setting failure is recorded and never
         * stops playback, because play ignores the returned Result.
         */
        private fun applySpeechSettings(textToSpeech: TextToSpeech) = runCatching {
            val prefs = SharedPreferenceManager.getPreferences()

            //Set speed rate
            runCatching {
                // Example: the default 70 becomes a rate of 0.7, and a stored 150 becomes 1.5.
                val speechRate = prefs.getFloat("TTS_SPEECH_RATE", 70f)
                val normalizedRate = speechRate / 100f
                textToSpeech.setSpeechRate(normalizedRate)
                    .takeIf { it == TextToSpeech.SUCCESS } ?: throw TextToSpeechSettingException.SetSpeechRateException()
            }.onFailure {
                if (it is CancellationException) throw CancellationException()
                FirebaseCrashlytics.getInstance().recordException(it)
            }

            //Set pitch Tone
            runCatching {
                // A default of 100 gives pitch 1.0.
                val pitch = prefs.getFloat("TTS_PITCH", 100f) / 100f
                textToSpeech.setPitch(pitch)
                    .takeIf { it == TextToSpeech.SUCCESS } ?: throw TextToSpeechSettingException.SetPitchException()
            }.onFailure {
                if (it is CancellationException) throw CancellationException()
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }

        /**
         * Each message carries the name of the TextToSpeech constant behind the failure, so
         * recorded exceptions stay readable.
         */
        sealed class TextToSpeechInitializeException(override val message: String) : Exception() {
            class InitializeErrorException : TextToSpeechInitializeException("TextToSpeech.ERROR")
        }

        sealed class TextToSpeechLanguageException(override val message: String) : Exception() {
            class LangUnknownException : TextToSpeechLanguageException("TextToSpeech.LANG_UNKNOWN")
            class LangMissingDataException : TextToSpeechLanguageException("TextToSpeech.LANG_MISSING_DATA")
            class LangNotSupportedException : TextToSpeechLanguageException("TextToSpeech.LANG_NOT_SUPPORTED")
        }

        sealed class TextToSpeechSpeakException(override val message: String) : Exception() {
            class SpeakErrorException : TextToSpeechSpeakException("TextToSpeech.ERROR")
        }

        sealed class TextToSpeechSettingException(override val message: String) : Exception() {
            class SetAudioAttributeException : TextToSpeechSettingException("TextToSpeech.ERROR")
            class SetSpeechRateException : TextToSpeechSettingException("TextToSpeech.ERROR")
            class SetPitchException : TextToSpeechSettingException("TextToSpeech.ERROR")
        }

        /**
         * One subclass per utterance error code handled in SpeakUtteranceListener.onError.
         */
        sealed class TextToSpeechUtteranceProgressException(override val message: String) : Exception() {
            class ErrorException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR")
            class ErrorSynthesisException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_SYNTHESIS")
            class ErrorServiceException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_SERVICE")
            class ErrorOutputException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_OUTPUT")
            class ErrorNetworkException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_NETWORK")
            class ErrorNetworkTimeoutException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_NETWORK_TIMEOUT")
            class ErrorInvalidRequestException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_INVALID_REQUEST")
            class ErrorNotInstalledYetException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_NOT_INSTALLED_YET")
            class ErrorUnknownException : TextToSpeechUtteranceProgressException("TextToSpeech.ERROR_UNKNOWN")
        }
    }

    /**
     * Fallback player that streams audio for the text from a URL; initialize, play and release
     * share playMutex over one MediaPlayer.
     */
    private object MediaPlayerTtsPlayer : TtsPlayer {
        val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()

        @Volatile
        private var mediaPlayer: MediaPlayer? = null
        private val playMutex = Mutex()

        /**
         * Returning false keeps preloadTts from creating a MediaPlayer; the player is made only
         * when playTtsInternalFor falls back.
         */
        override fun isAvailable(context: Context) = false

        /**
         * Stops, resets and releases the player under the mutex; the next initialize creates a
         * fresh one.
         */
        suspend fun release() {
            playMutex.withLock {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }

        suspend fun setSourceAndPrepare(
            player: MediaPlayer,
            source: String
        ) {
            // setDataSource is valid only on an idle player, so play resets the player before
            // calling this.
            player.setDataSource(source)
            return prepareAndWait(player)
        }

        /**
         * Resumes the playMediaAndWait continuation when playback reaches its end.
         */
        private class PlayCompletionListener(
            private val continuation: CancellableContinuation<Unit>
        ): MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                if (continuation.isActive) continuation.resume(Unit)
            }
        }

        /**
         * Resumes prepareAndWait once prepareAsync finishes.
         */
        private class MediaPlayerPreparedListener(
            private val continuation: CancellableContinuation<Unit>
        ): MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                if (continuation.isActive) continuation.resume(Unit)
            }
        }

        /**
         * Cancellation handler for playback. isPlaying and stop can throw in some player states,
         * so every error is swallowed.
         */
        private class StopPlayerOnCancel(
            private val player: MediaPlayer
        ): Function1<Throwable?, Unit> {
            private fun stopPlayer(it: Throwable?) {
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
         * Does nothing on cancellation; the player stays as it is until the next play resets it.
         */
        private object PrepareCancelHandler : (Throwable?) -> Unit {
            override fun invoke(p1: Throwable?) {
                return
            }
        }

        /**
         * Creates the MediaPlayer once; the deferred is completed inside apply, so the await
         * returns at once.
         */
        override suspend fun initialize(context: Context) = playMutex.withLock {
            CompletableDeferred<Unit>().apply {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                }
                complete(Unit)
            }.await()
        }

        /**
         * Builds the audio URL, prepares within 500 ms, then suspends until playback completes;
         * the mutex is held for the whole playback.
         */
        suspend fun play(
            source: String,
            language: Language,
        ) = playMutex.withLock {
            // Without initialize this returns without playing.
            val mediaPlayer = mediaPlayer ?: return@withLock

            // The data source is whatever URL string the language's adapter builds from the source
            // text.
            val audioUri = TTSAdapter.forLanguage(language).getUrlBuilder().build(source)
            runCatching {
                // Playback left over from an earlier call is stopped; a player-state error here is
                // ignored.
                if (mediaPlayer.isPlaying) mediaPlayer.stop()
            }

            try {
                // reset returns the player to its idle state, so a new data source can be set
                // whatever happened before.
                mediaPlayer.reset()

                // 타임아웃을 설정하여 준비 작업
                withTimeout(500L) {
                    // A prepare slower than 500 ms ends with TimeoutCancellationException, which
                    // propagates out of play.
                    setSourceAndPrepare(mediaPlayer, audioUri)
                }

                playMediaAndWait(mediaPlayer)
            } finally {
                runCatching {
                    // Runs on success, error and cancellation, so the player is never left playing
                    // after play exits.
                    if (mediaPlayer.isPlaying) mediaPlayer.stop()
                }
            }
        }

        /**
         * Suspends until the completion listener fires. A failing start resumes the continuation
         * with that error instead.
         */
        private suspend fun playMediaAndWait(mediaPlayer: MediaPlayer) = suspendCancellableCoroutine<Unit> { cont ->
            mediaPlayer.setOnCompletionListener(PlayCompletionListener(cont))
            try {
                mediaPlayer.start()
            } catch (e: Throwable) {
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }

            // Cancelling the waiting coroutine stops the player through StopPlayerOnCancel.
            cont.invokeOnCancellation(StopPlayerOnCancel(mediaPlayer))
        }

        /**
         * Turns the asynchronous prepare into a suspend call; prepareAsync can throw immediately
         * when the player is in the wrong state.
         */
        private suspend fun prepareAndWait(mediaPlayer: MediaPlayer) = suspendCancellableCoroutine<Unit> { cont ->
            mediaPlayer.setOnPreparedListener(MediaPlayerPreparedListener(cont))
            try {
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }

            // Cancellation of the prepare, such as the 500 ms timeout, takes no action here.
            cont.invokeOnCancellation(PrepareCancelHandler)
        }

        /**
         * Fire-and-forget stop: it returns at once, and the launched block waits for playMutex, so
         * it runs only once no play or initialize holds the mutex.
         */
        fun stop() {
            // NonCancellable keeps the stop from being skipped by cancellation, and the handler
            // registered under the CoroutineExceptionHandler key discards any exception it throws.
            lifecycleOwner.lifecycleScope.launch(NonCancellable + MediaPlayerStopExceptionHandler(CoroutineExceptionHandler)) {
                // runCatching swallows a player-state error from isPlaying or stop.
                playMutex.withLock {
                    mediaPlayer?.let {
                        runCatching {
                            if (it.isPlaying) {
                                it.stop()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Exception handler that ignores every exception; the key is passed in, and the shown caller
 * passes CoroutineExceptionHandler so it replaces any other handler in the context.
 */
class MediaPlayerStopExceptionHandler(
    same_key: CoroutineExceptionHandler.Key
): AbstractCoroutineContextElement(same_key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

/**
 * Registers under the CoroutineExceptionHandler key with a fixed key, and ignores every exception
 * it receives.
 */
class MediaPlayerReleaseExceptionHandler: AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

/**
 * Same empty handler, registered under the CoroutineExceptionHandler key.
 */
class NativeTtsReleaseExceptionHandler: AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

/**
 * Same empty handler, registered under the CoroutineExceptionHandler key.
 */
class NativeTtsStopExceptionHandler: AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
