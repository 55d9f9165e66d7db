/*
 * Each constant wraps one Locale, and toLocale returns it for TTSAdapter to turn into a language
 * tag.
 */
package lib.wordbit.tts

import java.util.Locale

/** The languages the TTS speaks the content in. */
object TTSLanguage {
    enum class Language(private val locale: Locale) {
        KOREAN(Locale.KOREAN);

        fun toLocale(): Locale = locale
    }
}
