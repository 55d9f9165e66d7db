package lib.wordbit.aichat.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import lib.page.core.util.CLog

/**
 * Builds the styled text of an answer that streams in one character at a time. The answer marks its
 * parts with `<fg:#RRGGBB>…</fg>` (text colour), `<bg:#RRGGBB>…</bg>` (background) and `<b>…</b>`
 * (bold). A tag is held back while it is being received and is never shown; what turns out not to be
 * a tag is shown as text. finalize() ends the answer and starts the next one empty.
 */
class BgTagHandler {
    private var logging = false
    private var output = SpannableStringBuilder()
    private val pending = StringBuilder()
    private val open = mutableMapOf<String, ArrayDeque<Pair<Int?, Int>>>()

    fun setLogging(enabled: Boolean) {
        logging = enabled
    }

    /** Takes the next character and returns the whole answer so far, styled. */
    fun processChar(char: Char): CharSequence {
        if (pending.isEmpty() && char != '<') {
            output.append(char)
            return output
        }
        if (char == '<' && pending.isNotEmpty()) flushPending()
        pending.append(char)
        when {
            char == '>' -> {
                val tag = pending.toString()
                pending.setLength(0)
                if (!applyTag(tag)) output.append(tag)
            }
            !TAG_PREFIX.matches(pending) -> flushPending()
        }
        return output
    }

    /** Ends the answer: text still held back is shown, and the next answer starts empty. */
    fun finalize() {
        flushPending()
        output = SpannableStringBuilder()
        open.clear()
    }

    private fun flushPending() {
        output.append(pending)
        pending.setLength(0)
    }

    private fun applyTag(tag: String): Boolean {
        val match = TAG.matchEntire(tag) ?: return false
        val name = match.groupValues[1].lowercase()
        if (logging) CLog.d("BgTagHandler", "tag $tag")
        if (tag.startsWith("</")) {
            val (color, start) = open[name]?.removeLastOrNull() ?: return true
            val end = output.length
            if (end > start) {
                val span = when (name) {
                    "fg" -> color?.let { ForegroundColorSpan(it) }
                    "bg" -> color?.let { BackgroundColorSpan(it) }
                    else -> StyleSpan(Typeface.BOLD)
                }
                span?.let { output.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        } else {
            val color = match.groupValues[2].takeIf { it.isNotEmpty() }?.let { Color.parseColor("#$it") }
            if (name == "b" || color != null) open.getOrPut(name) { ArrayDeque() }.addLast(color to output.length)
        }
        return true
    }

    companion object {
        private val TAG = Regex("</?(fg|bg|b)(?::#([0-9A-Fa-f]{6}))?>", RegexOption.IGNORE_CASE)

        /** What the start of a tag can look like while it is still being received. */
        private val TAG_PREFIX = Regex("</?((fg|bg)(:(#[0-9A-Fa-f]{0,6})?)?|f|b)?", RegexOption.IGNORE_CASE)
    }
}
