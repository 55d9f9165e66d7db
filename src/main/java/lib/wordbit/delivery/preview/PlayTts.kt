package lib.wordbit.delivery.preview

import lib.wordbit.tts.TTSManager

internal fun playTts(text: String) {
    // The single text is wrapped in a one-element array for speak.
    TTSManager.getInstance().speak(*arrayOf(text))
}
