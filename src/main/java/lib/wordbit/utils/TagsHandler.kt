/*
 * Turns tagged text into plain or styled text, using one regex shared by both functions. plainTags
 * deletes every tag match. applyTags copies the text between matches into a builder and keeps a
 * stack of builder offsets where each <b> opened; when the matching </b> arrives, it styles from
 * that offset.
 */
package lib.wordbit.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import lib.wordbit.ThemeManager

/**
 * The markup of the content's texts (words, meanings, pronunciations, examples, explanations).
 *
 * Syntax: a tag is `<name>` or `</name>`, the name made of letters only. `<b>…</b>` marks the
 * part to stress, e.g. the character being learned in `<b>하늘</b> 천` or the word in an example
 * sentence; `<b>` may nest. Any other tag, a `</b>` with nothing open and a `<b>` never closed
 * are dropped without style. Every other character, `<` and `>` that do not form a tag included, is text.
 */
object TagsHandler {
    /**
     * Only letters may appear between the brackets, so "< b>" and "<b1>" remain literal text.
     */
    private val TAG = Regex("<(/?)([A-Za-z]+)>")

    /** The text without its tags, e.g. for speech, comparison or a prompt; "" for null. */
    fun plainTags(text: String?): String = text?.replace(TAG, "") ?: ""

    /**
     * The text without its tags, its `<b>` parts bold; with [highlight] (the card's main text)
     * they are drawn in the theme's highlight colour too.
     */
    fun applyTags(text: String, highlight: Boolean = false): CharSequence {
        val styled = SpannableStringBuilder()
        val open = ArrayDeque<Int>()
        var last = 0
        for (tag in TAG.findAll(text)) {
            styled.append(text, last, tag.range.first)
            last = tag.range.last + 1
            // Other tags are still dropped, because last has already moved past them.
            if (!tag.groupValues[2].equals("b", ignoreCase = true)) continue
            if (tag.groupValues[1].isEmpty()) {
                // The builder offset is recorded rather than the source offset, because removed
                // tags shift all later positions.
                open.addLast(styled.length)
                continue
            }
            // Pops the innermost open <b>. A </b> arriving with an empty stack is skipped.
            val start = open.removeLastOrNull() ?: continue
            // An empty pair such as "<b></b>" gets no span.
            if (start == styled.length) continue
            // Nested pairs set overlapping spans. In "<b>a<b>b</b>c</b>", the inner pair bolds "b"
            // and the outer pair bolds "abc".
            styled.setSpan(StyleSpan(Typeface.BOLD), start, styled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (highlight) {
                styled.setSpan(
                    ForegroundColorSpan(ThemeManager.getHighlightTextColor()),
                    start, styled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Appends the text after the last tag. Any <b> still on the stack gets no span.
        return styled.append(text, last, text.length)
    }
}
