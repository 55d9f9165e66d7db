/*
 * Fills the pattern view from an item: the tagged pattern text, its meanings and, for pattern data
 * only, the similar-pattern infobox. The binding is held between bindView and unbindView, and
 * initView and bindItem both go through binding(), so calling either outside that span throws.
 * initView also sets the speak icon and a throttled tap that reads the bound item aloud.
 */
package lib.wordbit

import android.view.View
import lib.page.core.util.ViewExtensions
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.databinding.LayoutLearningPatternBinding
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * The pattern content of the learning screen (layout_learning_pattern): the pattern and its
 * meaning, and a detail part with the infobox of similar patterns.
 */
open class BasePatternSub {
    private var binding: LayoutLearningPatternBinding? = null
    private var item: Item3? = null

    /** Valid from bindView until unbindView. */
    fun binding(): LayoutLearningPatternBinding = binding!!

    /** Binds the content view (the root of layout_learning_pattern). */
    fun bindView(view: View) {
        bindView(LayoutLearningPatternBinding.bind(view))
    }

    fun bindView(binding: LayoutLearningPatternBinding) {
        this.binding = binding
    }

    open fun initView() {
        binding().iconTtsPattern.setImageResource(ThemeManager.getTtsIconRes())
        with(ViewExtensions) {
            binding().layoutMainPattern.onThrottleClick {
                // A tap before bindItem finds no item and does nothing.
                item?.let { TTSManager.getInstance().speak(it.ttsText) }
            }
        }
    }

    open fun unbindView() {
        binding = null
    }

    open fun bindItem(item3: Item3) {
        item = item3
        // Null content is shown as an empty text rather than failing.
        binding().textMainPattern.text = TagsHandler.applyTags(item3.content ?: "", true)
        binding().textMainPattern.setTextColor(ThemeManager.getMainTextColor())
        binding().textMeanPattern.text = UiUtil.getMeanText(item3.data?.meanings ?: emptyList())
        binding().textMeanPattern.setTextColor(ThemeManager.getMeanTextColor())
        val infobox = binding().layoutDetailPattern.containerPatternDetailInfobox
        if (item3.data is ItemDataPattern) {
            PatternInfobox(infobox).bind(item3)
        } else {
            // Other data clears the infobox, so rows from the previous item never stay under this
            // one.
            infobox.removeAllViews()
        }
    }
}
