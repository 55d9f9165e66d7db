package lib.wordbit

/**
 * How this app lays out and stresses its content. A Hanja app for Korean users has no pinyin or
 * phonetic columns in its example rows (0 word, 1 meaning, 2 example) and shows its readings at
 * the layout's own size.
 */
object Feature {
    /** Example rows carry pinyin: 0 word, 1 meaning, 2 pinyin, 3 user pinyin, 4 example. */
    fun isPinyinMode() = false

    /** Example rows carry a phonetic reading in the same five columns as pinyin. */
    fun isExtendedMode() = false

    /** The reading line is drawn larger and in the guide colour. */
    fun isReadingEmphasized() = false

    /** The phonetic-symbol line is drawn larger and in the guide colour. */
    fun isSymbolEmphasized() = false
}
