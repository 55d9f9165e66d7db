/*
 * An adapter is made only through forLanguage. getUrlBuilder returns a new builder on each call.
 * build reads the system property on every call, so a change to it takes effect on the next build.
 */
package lib.wordbit.tts

import java.net.URLEncoder

/**
 * Builds the address of the speech-audio stream the MediaPlayer fallback plays. The server is set
 * by the system property "tts.base_url" (this machine by default).
 */
class TTSAdapter private constructor(private val language: TTSLanguage.Language) {

    fun getUrlBuilder(): UrlBuilder = UrlBuilder(language)

    class UrlBuilder(private val language: TTSLanguage.Language) {
        fun build(text: String): String {
            // The second argument is the base used when the property is unset.
            val base = System.getProperty("tts.base_url", "http://localhost:8080/tts")
            val locale = language.toLocale().toLanguageTag()
            // Both values are form-encoded in UTF-8, so spaces become "+": "good day" is sent as
            // "good+day", and KOREAN gives lang=ko.
            return "$base?lang=${URLEncoder.encode(locale, "UTF-8")}&text=${URLEncoder.encode(text, "UTF-8")}"
        }
    }

    companion object {
        fun forLanguage(language: TTSLanguage.Language): TTSAdapter = TTSAdapter(language)
    }
}
