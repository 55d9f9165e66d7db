/*
 * Fills the word view from an item: the word or its AI meaning, the first reading, the meanings,
 * and a detail part with examples and the Hanja infobox. bindView stores the binding and at once
 * sets the reading font and the tap-to-speak, so only applyView remains per item. applyView ends
 * in updateDetailWord, which builds the detail only when the view is not temporary.
 */
package lib.wordbit

import android.view.View
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.databinding.LayoutLearningWordBinding
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * The word content of the learning screen (layout_learning_word): the word, its reading and
 * meaning, and a detail part with examples and infobox. Subclasses decide when the detail shows.
 */
open class BaseWordSub {
    private lateinit var binding: LayoutLearningWordBinding
    private lateinit var item: Item3

    /** A temporary view (an item shown outside the study order) shows no detail. */
    private var temporaryView = false

    fun getBinding(): LayoutLearningWordBinding = binding

    fun getItem(): Item3 = item

    fun isTemporaryView(): Boolean = temporaryView

    fun setTemporaryView(temporary: Boolean) {
        temporaryView = temporary
    }

    /** Binds the content view (the root of layout_learning_word). */
    fun bindView(view: View) {
        bindView(LayoutLearningWordBinding.bind(view))
    }

    /**
     * Font and listener are set once per binding, so rebinding the same item needs only applyView.
     */
    fun bindView(binding: LayoutLearningWordBinding) {
        this.binding = binding
        applyFont()
        bindClickListeners()
    }

    open fun applyView(item: Item3) {
        this.item = item
        // The AI meaning, when UiUtil gives one, replaces the content as the main text; with
        // neither, the text is empty.
        binding.textMainWord.text = TagsHandler.applyTags(UiUtil.getAiMean(item) ?: item.content ?: "", true)
        binding.textMainWord.setTextColor(ThemeManager.getMainTextColor())
        val pronunciation = item.data?.pronunciations?.firstOrNull()
        // A missing or empty first reading hides the line rather than showing a blank row.
        binding.textTtsWord.visibility = if (pronunciation.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textTtsWord.text = TagsHandler.applyTags(pronunciation ?: "")
        binding.textTtsWord.setTextColor(ThemeManager.getSubTextColor())
        binding.textMeanWord.text = UiUtil.getMeanText(item.data?.meanings ?: emptyList())
        binding.textMeanWord.setTextColor(ThemeManager.getMeanTextColor())
        updateDetailWord()
    }

    open fun updateDetailWord() {
        binding.layoutDetailWord.visibility = if (temporaryView) View.GONE else View.VISIBLE
        // A temporary view skips building examples and infobox, so those views keep whatever the
        // previous item left; they are only hidden.
        if (!temporaryView) {
            applyDetailContent()
            applyDetailExtras()
        }
    }

    /** The examples of the word. */
    fun applyDetailContent() {
        // A new WordExample wraps the same field on each call, so no state is kept between items.
        val examples = WordExample(binding.fieldExamplesWord)
        // Examples show only for word data that has any; anything else hides the whole examples
        // field.
        if (item.data is ItemDataWord && examples.hasContent(item)) {
            binding.fieldExamplesWord.root.visibility = View.VISIBLE
            examples.bind(item)
            examples.setHeaderVisible(true)
        } else {
            binding.fieldExamplesWord.root.visibility = View.GONE
        }
    }

    /** The infobox of the word. */
    fun applyDetailExtras() {
        // The infobox is rebuilt from this item's rows, clearing those of the previous item.
        HanjaInfobox(binding.containerWordInfobox).bind(item)
    }

    open fun applyFont() {
        TextUtil.applyFontFromAsset(binding.textTtsWord, "font/Quicksand-Bold.ttf")
    }

    open fun bindClickListeners() {
        with(ViewExtensions) {
            binding.layoutMainWord.onThrottleClick {
                // Guards a tap that arrives before the first applyView, when reading item would
                // throw.
                if (::item.isInitialized) TTSManager.getInstance().speak(item.ttsText)
            }
        }
    }
}
