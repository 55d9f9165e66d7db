/*
 * Fills the content, pronunciation and meaning views of the response fragment from an Item3.
 * TagsHandler processes the content and the first meaning. The pronunciation list is turned into
 * plain text, and its separators are coloured.
 */
package lib.wordbit.aichat.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import lib.page.core.util.CLog
import lib.wordbit.data.data3.Item3
import lib.wordbit.utils.TagsHandler

class CurItem3Observer(private val fragment: ResponseGptFragment) {
    suspend operator fun invoke(item: Item3) {
        fragment.binding.txtContent.text = TagsHandler.plainTags(item.content)
        val rawPronunciation = item.data.pronunciations.toString()
        // Strips every <...> tag and all square brackets from the list's string form, so
        // "[<b>ab</b>|cd]" becomes "ab|cd".
        val pronunciation = rawPronunciation.replace(Regex("<[^>]*>"), "")
            .replace("[", "")
            .replace("]", "")
        CLog.d("GHLEE", "pronunciation $pronunciation")
        val spannable = SpannableString(pronunciation)
        val separatorColor = Color.parseColor("#1C2D3F")
        // Colour every '|' separator in the pronunciation
        var startIndex = spannable.indexOf('|')
        while (startIndex >= 0) {
            val foregroundSpan = ForegroundColorSpan(separatorColor)
            // Each span covers exactly one character, the '|' itself; if there is no '|', indexOf
            // returns -1 and the loop never runs.
            spannable.setSpan(foregroundSpan, startIndex, startIndex + 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            startIndex = spannable.indexOf('|', startIndex + 1)
        }

        // An empty pronunciation list prints as "[]", which becomes "" after stripping, so the row
        // is hidden rather than left blank.
        fragment.binding.txtSub.visibility = if (spannable.isNotBlank()) View.VISIBLE else View.GONE
        fragment.binding.txtSub.text = spannable
        // With no meanings, firstOrNull gives null, so the view's text is set to null and cleared.
        fragment.binding.txtMean.text = item.data.meanings.firstOrNull()?.let { m -> TagsHandler.applyTags(m, false) }
    }
}
