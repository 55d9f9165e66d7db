/*
 * Routes text-to-speech requests to TtsMediator: one string plays with the given queue mode, while
 * zero or several strings go to a sequence call that takes no queue mode. Language and context
 * defaults are read fresh on each call. Only the non-suspending path logs a click event.
 */
package lib.wordbit.tts

import android.content.Context
import lib.page.core.BaseApplication2
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager

/**
 * Feature-level TTS entrypoint. Delegates playback to [TtsMediator].
 */
object TTSManager {

    /**
     * Returns the object itself, for Java-style callers.
     */
    fun getInstance(): TTSManager {
        return this
    }

    fun speak(
        vararg text: String,
        isExample: Boolean = false,
        language: TTSLanguage.Language = AppManager.constants.getTtsLanguage(),
        context: Context = BaseApplication2.getAppContext(),
        queueMode: QueueMode = QueueMode.FLUSH,
    ) {
        if (isExample) {
            EventLogger.sendEventLog("action_click_tts_example")
        } else {
            EventLogger.sendEventLog("action_click_tts")
        }

        // An empty call falls to the sequence branch with an empty list.
        if (text.size == 1) {
            text.singleOrNull()?.let { utterance ->
                TtsMediator.playTts(context, utterance, language, queueMode)
            }
        } else {
            TtsMediator.playTtsSequence(context, text.toList(), language)
        }
    }

    /** For callers holding the texts in an array. */
    fun speak(texts: Array<String>, isExample: Boolean = false) {
        // The array is spread as varargs, so language, context and queue mode keep their defaults.
        speak(*texts, isExample = isExample)
    }

    suspend fun speakSuspend(
        vararg text: String,
        isExample: Boolean = false,
        language: TTSLanguage.Language = AppManager.constants.getTtsLanguage(),
        context: Context = BaseApplication2.getAppContext(),
        queueMode: QueueMode = QueueMode.FLUSH,
    ) {
        if (text.size == 1) {
            text.singleOrNull()?.let { utterance ->
                TtsMediator.playTtsSuspend(context, utterance, language, queueMode)
            }
        } else {
            // queueMode is not passed on here.
            TtsMediator.playTtsSequence(context, text.toList(), language)
        }
    }
}
