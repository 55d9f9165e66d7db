/*
 * Checks TagsHandler's tag handling. A <b> pair becomes a bold StyleSpan over the stripped text,
 * and with highlight set, also a ForegroundColorSpan in the theme highlight colour. plainTags
 * strips the tags to the same text. Other tags and unmatched tags vanish without any span, while a
 * lone "<" stays as text.
 */
package lib.wordbit.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import lib.wordbit.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagsHandlerTest {

    @Test
    fun taggedMeaningYieldsStyledSpansAndStrippedText() {
        val meaning = "<b>하늘</b> 천"

        val styled = TagsHandler.applyTags(meaning, highlight = true) as Spanned
        assertEquals("하늘 천", styled.toString())
        val bold = styled.getSpans(0, styled.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // The two characters of "하늘" start the stripped text, so the bold span covers 0 to 2.
        assertEquals(0 to 2, styled.getSpanStart(bold) to styled.getSpanEnd(bold))
        val colour = styled.getSpans(0, styled.length, ForegroundColorSpan::class.java).single()
        assertEquals(ThemeManager.getHighlightTextColor(), colour.foregroundColor)

        assertEquals("하늘 천", TagsHandler.plainTags(meaning))
    }

    @Test
    fun otherAndUnmatchedTagsAreDroppedWithoutStyleAndLooseBracketsStay() {
        // Holds an <i> pair, a stray </b> and an unclosed <b>, next to a "<" that starts no tag.
        val styled = TagsHandler.applyTags("1 < 2 <i>a</i></b> <b>b") as Spanned

        assertEquals("1 < 2 a b", styled.toString())
        // Asking for Any returns spans of every kind, so zero rules out all styling.
        assertEquals(0, styled.getSpans(0, styled.length, Any::class.java).size)
    }
}
