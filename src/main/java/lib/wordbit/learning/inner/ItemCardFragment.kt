/*
 * Builds and fills a learning card from one Item3. newInstance stores the item in the arguments
 * through withItem, onCreateView reads it into mItem and inflates the subclass's layout, and
 * onViewCreated wires the taps and then calls updateContent. updateContent can also be called
 * later with another item: it refills the shared texts and ends with bindExtras, so subclasses
 * always draw after the base fields are set.
 */
package lib.wordbit.learning.inner

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.learning.inner.util.openAiChat
import lib.wordbit.learning.inner.util.updateVisibilityOnResume
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * A plain learning card: its layout shows the item's text (text_card_main), reading
 * (text_card_tts) and meaning (text_card_mean); a tap on the main text speaks it, a fling moves
 * to the next or previous item, and the report button opens the error report. Subclasses add
 * what their kind of item has (examples, infobox, image, exam answer) in bindExtras.
 */
open class ItemCardFragment(@LayoutRes private val layoutId: Int) : BaseInnerFragment() {

    /**
     * 0 until the view exists, or when the layout has no layout_main_card.
     */
    override val mainBottom: Int
        get() = view?.findViewById<View>(R.id.layout_main_card)?.bottom ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The typed getParcelable exists only from API 33; older releases use the deprecated
        // untyped one. A missing "item" argument leaves mItem null.
        mItem = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("item", Item3::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("item")
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads mItem when tapped, not when the listener is set.
        view.requireViewById<View>(R.id.layout_main_card).setOnClickListener {
            mItem?.let { TTSManager.getInstance().speak(it.ttsText) }
        }
        view.requireViewById<View>(R.id.button_report_error_card).setOnClickListener { reportError() }
        // The AI button is optional: layouts without button_ai get no visibility check and no
        // handler.
        view.findViewById<View>(R.id.button_ai)?.let {
            updateVisibilityOnResume(it)
            it.setOnClickListener { openAiChat(mItem) }
        }
        // Flings are caught on the scroll view when the layout has one, otherwise on the root
        // view.
        setGestureListener(view.findViewById<View>(R.id.scroll_card) ?: view)
        // The first fill uses the item read in onCreateView.
        updateContent(mItem)
    }

    override fun updateContent(item: Item3?) {
        super.updateContent(item)
        // Calls made before the view exists, or after it is gone, stop here; the texts are drawn
        // on the next onViewCreated.
        val root = view ?: return
        // A null item leaves the last drawn texts in place.
        if (item == null) return
        val main = root.requireViewById<TextView>(R.id.text_card_main)
        // The AI meaning wins over content when getAiMean returns one; with neither, the main text
        // is empty.
        main.text = TagsHandler.applyTags(UiUtil.getAiMean(item) ?: item.content ?: "", true)
        main.setTextColor(ThemeManager.getMainTextColor())

        val tts = root.requireViewById<TextView>(R.id.text_card_tts)
        val pronunciation = item.data?.pronunciations?.firstOrNull()
        // Only the first pronunciation is shown. The field is gone when there is no pronunciation
        // or it is empty.
        tts.visibility = if (pronunciation.isNullOrEmpty()) View.GONE else View.VISIBLE
        tts.text = TagsHandler.applyTags(pronunciation ?: "")
        tts.setTextColor(ThemeManager.getSubTextColor())

        val mean = root.requireViewById<TextView>(R.id.text_card_mean)
        // Items without data get an empty meaning list rather than null.
        mean.text = UiUtil.getMeanText(item.data?.meanings ?: emptyList())
        mean.setTextColor(ThemeManager.getMeanTextColor())

        // Runs last, after the shared texts are set.
        bindExtras(root, item)
    }

    /** What this kind of card shows beyond the main text, reading and meaning. */
    open fun bindExtras(root: View, item: Item3) {}
}

/** Hands the item to a new card in its arguments ("item"), where onCreateView reads it. */
internal fun <T : Fragment> T.withItem(item: Item3?): T {
    // The item is stored even when it is null, so onCreateView then reads null.
    val bundle = Bundle()
    bundle.putParcelable("item", item)
    arguments = bundle
    return this
}
