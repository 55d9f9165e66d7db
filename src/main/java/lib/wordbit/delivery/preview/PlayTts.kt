/*
 * Speaks the given text through the shared TTSManager instance.
 */
package lib.wordbit.delivery.preview

import lib.wordbit.tts.TTSManager

internal fun playTts(text: String) {
    TTSManager.getInstance().speak(text)
}
