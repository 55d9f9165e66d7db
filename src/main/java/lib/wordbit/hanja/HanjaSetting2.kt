/*
 * Unlike HanjaSetting, this panel only shows text: it has no checkboxes and writes no preferences
 * or events. Five optional strings and two numbers pass through the arguments into one
 * newline-joined block.
 */
package lib.wordbit.hanja

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lib.wordbit.R

/**
 * The Hanja panel of a word on the learning screen: the word, its meaning, reading, parts and
 * elements, and the stroke count and radical of its first infobox (-1: none).
 */
class HanjaSetting2 : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_hanja_setting2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The order is fixed as word, meaning, sub word, parts, elements, and null or blank ones
        // are skipped. Example: with only word and parts set, the text has two lines.
        val lines = listOf(ARG_WORD, ARG_MEANING, ARG_SUB_WORD, ARG_PARTS, ARG_ELEMENTS)
            .mapNotNull { args.getString(it) }
            .filter { it.isNotBlank() }
            .toMutableList()
        // A missing number reads as -1 and adds no line, while 0 still adds one.
        val strokes = args.getInt(ARG_INFO0, -1)
        val radical = args.getInt(ARG_INFO1, -1)
        if (strokes >= 0) lines.add(getString(R.string.infobox_strokes, strokes))
        if (radical >= 0) lines.add(getString(R.string.infobox_radical, radical))
        // With nothing set, the text is empty.
        view.requireViewById<TextView>(R.id.text_hanja_setting2_word).text = lines.joinToString("\n")
    }

    companion object {
        private const val ARG_WORD = "word"
        private const val ARG_MEANING = "meaning"
        private const val ARG_SUB_WORD = "sub_word"
        private const val ARG_PARTS = "parts"
        private const val ARG_ELEMENTS = "elements"
        private const val ARG_INFO0 = "info0"
        private const val ARG_INFO1 = "info1"

        /**
         * Every string may be null; a null is stored and read back as null, so its line is left
         * out.
         */
        fun newInstance(word: String?, meaning: String?, subWord: String?, parts: String?, elements: String?,
                        info0: Int, info1: Int): HanjaSetting2 {
            val fragment = HanjaSetting2()
            fragment.arguments = Bundle().apply {
                putString(ARG_WORD, word)
                putString(ARG_MEANING, meaning)
                putString(ARG_SUB_WORD, subWord)
                putString(ARG_PARTS, parts)
                putString(ARG_ELEMENTS, elements)
                // Pass -1 for a number that is not to be shown.
                putInt(ARG_INFO0, info0)
                putInt(ARG_INFO1, info1)
            }
            return fragment
        }
    }
}
