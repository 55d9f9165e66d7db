/*
 * Sets this app's flags on AbstractConstants when built and answers Korean for both locale and
 * speech.
 */
package lib.wordbit

import java.util.Locale

import lib.wordbit.data.AbstractConstants
import lib.wordbit.tts.TTSLanguage

/**
 * The constants of this app: Hanja (Chinese characters read in Korean) taught to Korean users,
 * shown on the Hanja card and picked in the Hanja category dialog. The card draws its character
 * with the writer page in the assets (hanzi_writer).
 */
class HanjaConstants : AbstractConstants() {
    init {
        appName = "hanja"
        isHanjaApp = true
        useHanjaCategory = true
        extendedSubsEnabled = true
        showExampleGuide = true
        useHanziWriter = true
    }

    override fun getLocale(): Locale = Locale.KOREAN

    override fun getTtsLanguage() = TTSLanguage.Language.KOREAN

    /**
     * Not English, so checks on isEnglishApp take their non-English branch.
     */
    override fun isEnglishApp() = false

    /**
     * The language set code is returned as it stands, "hjkr".
     */
    override fun getLanguageSet() = "hjkr"
}
