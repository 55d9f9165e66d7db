/*
 * Fills the picture-word view from an item: tagged word text, the first reading if any, and the
 * meanings. bindView stores the binding and applies font and colours at once; bindItem fills the
 * texts, then calls updateDetailImage, which here only hides the detail part. A subclass that
 * overrides it can show the part and call loadDetailImage with a picture address.
 */
package lib.wordbit

import android.view.View
import com.bumptech.glide.Glide
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutLearningWordImageBinding
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * The picture-word content of the learning screen (layout_learning_word_image): the word, its
 * reading and meaning, and a detail picture. Subclasses decide when the picture shows.
 */
open class BaseWordImageSub {
    /**
     * lateinit: getBinding, bindItem and the other view methods throw if called before bindView.
     */
    private lateinit var binding: LayoutLearningWordImageBinding
    private lateinit var item: Item3

    fun getBinding(): LayoutLearningWordImageBinding = binding

    fun getItem(): Item3 = item

    /** Binds the content view (the root of layout_learning_word_image). */
    fun bindView(view: View) {
        bindView(LayoutLearningWordImageBinding.bind(view))
    }

    fun bindView(binding: LayoutLearningWordImageBinding) {
        this.binding = binding
        applyFontAndTheme()
    }

    open fun bindItem(item: Item3) {
        this.item = item
        binding.textMainWordImage.text = TagsHandler.applyTags(item.content ?: "", true)
        binding.textMainWordImage.setTextColor(ThemeManager.getMainTextColor())
        // Only the first reading is shown; a missing or empty one hides the reading line instead
        // of leaving a blank row.
        val pronunciation = item.data?.pronunciations?.firstOrNull()
        binding.textTtsWordImage.visibility = if (pronunciation.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textTtsWordImage.text = TagsHandler.applyTags(pronunciation ?: "")
        binding.textMeanWordImage.text = UiUtil.getMeanText(item.data?.meanings ?: emptyList())
        updateDetailImage()
    }

    open fun updateDetailImage() {
        binding.layoutDetailWordImage.visibility = View.GONE
    }

    /** Shows the picture at address in the detail part. */
    fun loadDetailImage(address: String) {
        // Glide ties the request to the image view's lifecycle and scales the picture to fit
        // inside the view without cropping.
        Glide.with(binding.imageDetailWordImage).load(address).fitCenter().into(binding.imageDetailWordImage)
    }

    /**
     * Colours for the main word are not set here; bindItem sets them on each bind.
     */
    open fun applyFontAndTheme() {
        TextUtil.applyFontFromAsset(binding.textTtsWordImage, "font/Quicksand-Bold.ttf")
        binding.textMeanWordImage.setTextColor(ThemeManager.getMeanTextColor())
        binding.textTtsWordImage.setTextColor(ThemeManager.getSubTextColor())
    }

    /**
     * bindView does not call this, so the tap-to-speak works only once a subclass or caller
     * invokes it.
     */
    open fun bindClickListeners() {
        with(ViewExtensions) {
            binding.layoutMainWordImage.onThrottleClick {
                // Guards a tap that arrives before the first bindItem, when reading item would
                // throw.
                if (::item.isInitialized) TTSManager.getInstance().speak(item.ttsText)
            }
        }
    }
}
