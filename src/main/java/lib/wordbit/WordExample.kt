/*
 * Shows up to five example rows for a word item in a fixed layout binding. bind builds a view
 * holder for each of the five slots. bindWordData then splits each example row into parallel word,
 * meaning, pinyin, user-pinyin and example lists. showExamples reveals one slot per word, and
 * bindExample fills it with text, visibility, text size, the cover mode read from shared
 * preferences, and click handlers. Tapping a row speaks its example through TTSManager and runs
 * the holder's flash-and-pulse animation. The holders and lists are shared state rebuilt on each
 * bind, so bind must fill the holders before any slot is drawn.
 */
package lib.wordbit

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutItemExamplesBinding
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler

class WordExample(private val binding: LayoutItemExamplesBinding) {
    /**
     * Rebuilt on every bind with exactly five entries, index i matching itemExample(i+1);
     * bindExample reads it by slot position.
     */
    private val holders = mutableListOf<ItemViewHolder>()
    /**
     * Parallel per-row lists, all cleared at the start of bindWordData. The size of words decides
     * how many slots are shown. The other lists can be shorter, so they are bounds-checked before
     * use: meanings and the pinyin lists in bindExample, examples in onTtsClick.
     */
    private val words = mutableListOf<String>()
    private val examples = mutableListOf<String>()
    private val meanings = mutableListOf<String>()
    private val pinyins = mutableListOf<String>()
    private val userPinyins = mutableListOf<String>()

    /**
     * Set by bind. It is lateinit, so reading it before the first bind throws.
     */
    lateinit var mItem: Item3

    init {
        this.applyTheme()
    }

    companion object {
        /**
         * One duration shared by all three animations in startTtsAnimation, so the colour flash
         * and the pulse end together.
         */
        private const val TTS_ANIMATION_MS = 600L

        /**
         * Logs the tap with a 1-based slot number, so position 0 logs click_cover_mean_1, then
         * hides the meaning cover until the next bindExample decides again whether to show it.
         */
        fun onCoverMeanClick(position: Int, holder: ItemViewHolder, view: View) {
            EventLogger.sendEventLog("click_cover_mean_${position + 1}")
            holder.meanCover.visibility = View.GONE
        }

        /**
         * Works like onCoverMeanClick, but for the example cover, and logs with the
         * click_example_cover_mean_ prefix.
         */
        fun onExampleCoverMeanClick(position: Int, holder: ItemViewHolder, view: View) {
            EventLogger.sendEventLog("click_example_cover_mean_${position + 1}")
            holder.exampleCover.visibility = View.GONE
        }

        /**
         * Lives in the companion, so it reads the examples list through the instance passed in;
         * bindExample passes the WordExample that bound the row. What is spoken is the stored
         * example, not the word shown in the slot.
         */
        fun onTtsClick(position: Int, example: WordExample, view: View) {
            // A position past the end of the examples list is ignored. A row without example
            // text has the word itself as its example.
            if (position < example.examples.size) {
                CLog.d("jdoe", "TTS ::  ${example.examples[position]}")
                TTSManager.getInstance().speak(example.examples[position], isExample = true)
            }
        }
    }

    /**
     * Called from init, so the header is themed once at construction; each row is themed on every
     * bind by ItemViewHolder.applyTheme.
     */
    fun applyTheme() {
        ThemeManager.applyHeaderTheme(this.binding.headerExample)
    }

    /**
     * Returns true as soon as any row has a non-blank meaning at index 1, and in both modes only
     * that column decides. For example, [["cat","feline"]] gives true, while [["cat"," "]], a
     * one-column row, or no rows at all give false. A failed ItemDataWord cast or any other
     * exception is printed and also gives false.
     */
    fun hasContent(item3: Item3): Boolean {
        try {
            val itemData = item3.getData() as ItemDataWord
            val tempList = itemData.getExamples()
            for (list in tempList) {
                if (Feature.isPinyinMode() || Feature.isExtendedMode()) {
                    for (i in list.indices) {
                        if (i == 1) { // 뜻
                            if (!list[i].isBlank()) {
                                return true
                            }
                        } else if (i == 4) { //예문
                            if (!TextUtils.isEmpty(list[i])) {
                                continue
                            }
                        }
                    }
                } else {
                    for (i in list.indices) {
                        if (i == 1) { // 뜻
                            if (!list[i].isBlank()) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * Column layout in pinyin or extended mode: 0 word, 1 meaning, 2 pinyin, 3 user pinyin, 4
     * example. In other modes: 0 word, 1 meaning, 2 example. In pinyin or extended mode a short
     * row adds nothing for its missing columns, so the lists can differ in length; in other modes
     * it adds an empty meaning and the word as its example. Only words sets how many slots are
     * shown.
     */
    fun bindWordData(itemData: ItemDataWord) {
        val tempList = itemData.getExamples()
        // All five lists are cleared first, so a rebind never mixes rows from the previous item.
        words.clear()
        examples.clear()
        meanings.clear()
        pinyins.clear()
        userPinyins.clear()
        for (list in tempList) {
            // The mode is checked for each row. Columns past index 4 here, or past index 2 in the
            // other branch, match no when case and are ignored.
            if (Feature.isPinyinMode() || Feature.isExtendedMode()) {
                for (i in list.indices) {
                    when (i) {
                        0 -> {
                            words.add(list[i])
                        }
                        1 -> { // 뜻
                            meanings.add(list[i])
                        }
                        2 -> {
                            pinyins.add(list[i])
                        }
                        3 -> {
                            userPinyins.add(list[i])
                        }
                        4 -> { // 예문
                            if (TextUtils.isEmpty(list[i])) {
                                examples.add(list[0]) //  예문이 비어 있으면 첫 번째 항목을 사용
                            } else {
                                examples.add(list[i])
                            }
                        }
                    }
                }
            } else {
                for (i in list.indices) {
                    when (i) {
                        0 -> {
                            words.add(list[i])
                        }
                        1 -> { // 뜻
                            meanings.add(list[i])
                        }
                        2 -> { // 예문
                            if (TextUtils.isEmpty(list[i])) {
                                examples.add(list[0]) //  예문이 비어 있으면 첫 번째 항목을 사용
                            } else {
                                examples.add(list[i])
                            }
                        }
                    }
                }
                // A row without a meaning or example column still takes its place in both lists.
                if (list.size == 1) meanings.add("")
                // Example: ["cat"] adds "" to meanings and "cat" to examples; ["cat","feline"]
                // adds only "cat" to examples; an empty row adds nothing to any list.
                if (list.size in 1..2) examples.add(list[0])
            }
        }

        // bindExample indexes holders, so this needs bind to have filled them; calling
        // bindWordData on its own before any bind would fail on holders[pos].
        this.showExamples()
    }

    /**
     * This also hides the header. showExamples calls it first and then re-shows only the row
     * slots, so the header stays hidden unless setHeaderVisible(true) is called afterwards.
     */
    fun hideAllExamples() {
        binding.headerExample.visibility = View.GONE
        binding.itemExample1.root.visibility = View.GONE
        binding.itemExample2.root.visibility = View.GONE
        binding.itemExample3.root.visibility = View.GONE
        binding.itemExample4.root.visibility = View.GONE
        binding.itemExample5.root.visibility = View.GONE
    }

    /**
     * The holders are re-created on each bind from the five slot layouts. Unlike hasContent, the
     * ItemDataWord cast here is not caught, so an item with other data throws.
     */
    fun bind(item: Item3) {
        this.mItem = item
        holders.clear()

        holders.add(0, ItemViewHolder(this.binding.itemExample1.layoutItem))
        holders.add(1, ItemViewHolder(this.binding.itemExample2.layoutItem))
        holders.add(2, ItemViewHolder(this.binding.itemExample3.layoutItem))
        holders.add(3, ItemViewHolder(this.binding.itemExample4.layoutItem))
        holders.add(4, ItemViewHolder(this.binding.itemExample5.layoutItem))

        val itemData = item.getData() as ItemDataWord
        bindWordData(itemData)
    }


    /**
     * pos must be below five and below words.size, and showExamples only calls it within both
     * limits. Meanings and both pinyin lists get their own size checks because they can be shorter
     * than words.
     */
    fun bindExample(pos: Int) {
        val holder = holders[pos]
        val text = words[pos]
        // The slot shows the word column after TagsHandler.applyTags; the example column is used
        // only for speech.
        holder.exampleText.text = TagsHandler.applyTags(text)
        if (pos < meanings.size) {
            val meaning = meanings[pos]
            holder.meanText.text = meaning
            // An empty meaning hides the line. Because the text is then blank, hide_mean below
            // also leaves its cover hidden.
            holder.meanText.visibility = if(meaning.isNotEmpty()) View.VISIBLE else View.GONE
        } else {
            holder.meanText.text = ""
            holder.meanText.visibility = View.GONE
        }
        if (pinyins.size > pos) {
            val pinyin = pinyins[pos]
            if (!TextUtils.isEmpty(pinyin)) {
                holder.pinyinText.visibility = View.VISIBLE
                holder.pinyinText.text = TagsHandler.applyTags(pinyin)
            } else {
                holder.pinyinText.visibility = View.GONE
            }
        }

        if (userPinyins.size > pos) {
            val userPinyin = userPinyins[pos]
            if (!TextUtils.isEmpty(userPinyin)) {
                holder.userPinyinText.visibility = View.VISIBLE
                holder.userPinyinText.text = TagsHandler.applyTags(userPinyin)
            } else {
                holder.userPinyinText.visibility = View.GONE
            }
        }

        holder.pinyinText.textSize = SettingDataManager.getTextSize().toFloat()
        holder.userPinyinText.textSize = SettingDataManager.getTextSize().toFloat()

        // In pinyin or extended mode the pinyin lines follow their lists; in any other mode the
        // else branch hides both, whatever was set above.
        if (Feature.isPinyinMode() || Feature.isExtendedMode()) {

            if (pinyins.size > pos) {
                val pinyin = pinyins[pos]
                if (!TextUtils.isEmpty(pinyin)) {
                    holder.pinyinText.visibility = View.VISIBLE
                    holder.pinyinText.text = TagsHandler.applyTags(pinyin)
                } else {
                    holder.pinyinText.visibility = View.GONE
                }
            }

            if (userPinyins.size > pos) {
                val userPinyin = userPinyins[pos]
                if (!TextUtils.isEmpty(userPinyin)) {
                    holder.userPinyinText.visibility = View.VISIBLE
                    holder.userPinyinText.text = TagsHandler.applyTags(userPinyin)
                } else {
                    holder.userPinyinText.visibility = View.GONE
                }
            }

            holder.pinyinText.textSize = SettingDataManager.getTextSize().toFloat()
            holder.userPinyinText.textSize = SettingDataManager.getTextSize().toFloat()
        } else {
            holder.pinyinText.visibility = View.GONE
            holder.userPinyinText.visibility = View.GONE
        }
        // Assigning textSize uses scaled-pixel units, so the setting's number is taken as sp for
        // every text line of the row.
        holder.exampleText.textSize = SettingDataManager.getTextSize().toFloat()
        holder.meanText.textSize = SettingDataManager.getTextSize().toFloat()
        // Both covers are reset before the mode switch, so a slot reused from an earlier bind or
        // an earlier mode does not keep a stale cover.
        holder.meanCover.visibility = View.GONE
        holder.exampleCover.visibility = View.GONE
        // The mode comes from preferences with "origin" as the default; a value that matches no
        // branch leaves both covers hidden from the reset above.
        when (SharedPreferenceManager.getString("key_example_mode", "origin")) {
            "hide_mean" -> {
                val mean = holder.meanText.text
                // The cover appears only over a meaning with visible characters: "" or "  " leave
                // it hidden even though the tap handler is still set.
                if (!mean.isBlank()) {
                    holder.meanCover.visibility = View.VISIBLE
                }
                holder.meanCover.setOnClickListener { view: View ->
                    onCoverMeanClick(pos, holder, view)
                }
            }
            "hide_example" -> {
                // Unlike hide_mean, the example cover is shown without checking the row's text.
                holder.exampleCover.visibility = View.VISIBLE
                holder.exampleCover.setOnClickListener { view: View ->
                    onExampleCoverMeanClick(pos, holder, view)
                }
            }
            "origin" -> {
                holder.meanCover.visibility = View.GONE
                holder.exampleCover.visibility = View.GONE
            }
        }

        // Colours and backgrounds are reapplied on every bind, so a theme change shows once the
        // item is bound again.
        holder.applyTheme()
        // The animation runs after onTtsClick even when onTtsClick speaks nothing because pos is
        // past the examples list.
        holder.itemLayout.setOnClickListener { view: View ->
            onTtsClick(
                pos,
                this,
                view
            )
            holder.startTtsAnimation()
        }


    }

    /**
     * Reveals one slot per entry of words, up to five; the else branch skips words past the fifth.
     * For example, three rows show slots 1 to 3 and leave 4 and 5 hidden by hideAllExamples.
     */
    fun showExamples() {
        hideAllExamples()
        val size = words.size
        for (pos in 0 until size) {
            when (pos) {
                0 -> {
                    binding.itemExample1.root.visibility = View.VISIBLE
                    bindExample(pos)
                }
                1 -> {
                    binding.itemExample2.root.visibility = View.VISIBLE
                    bindExample(pos)
                }
                2 -> {
                    binding.itemExample3.root.visibility = View.VISIBLE
                    bindExample(pos)
                }
                3 -> {
                    binding.itemExample4.root.visibility = View.VISIBLE
                    bindExample(pos)
                }
                4 -> {
                    binding.itemExample5.root.visibility = View.VISIBLE
                    bindExample(pos)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Any exception from changing the header's visibility is reported to Crashlytics instead of
     * being thrown.
     */
    fun setHeaderVisible(isVisible: Boolean) {
        try {
            if (isVisible) {
                this.binding.headerExample.visibility = View.VISIBLE
            } else {
                this.binding.headerExample.visibility = View.GONE
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Looks up the child views of one example row by id, once per holder; a missing id or a view
     * of another type makes construction throw.
     */
    inner class ItemViewHolder(itemView: LinearLayout) {
        val itemLayout: LinearLayout
        val ttsIcon: ImageView
        val exampleText: TextView
        val exampleCover: TextView
        val meanText: TextView
        val meanCover: TextView
        val pinyinText: TextView
        val userPinyinText: TextView

        init {
            itemLayout = itemView
            ttsIcon = itemView.findViewById<View>(R.id.icon_tts) as ImageView
            exampleText = itemView.findViewById<View>(R.id.text_example) as TextView
            exampleCover = itemView.findViewById<View>(R.id.text_example_cover) as TextView
            meanText = itemView.findViewById<View>(R.id.text_mean) as TextView
            meanCover = itemView.findViewById<View>(R.id.text_cover) as TextView
            pinyinText = itemView.findViewById<View>(R.id.text_pinyin) as TextView
            userPinyinText = itemView.findViewById<View>(R.id.text_user_pinyin) as TextView
        }

        /**
         * Marks the spoken row: the TTS icon's background and the meaning cover flash in the
         * point colour and pulse, and the listeners put them back when the animations end.
         */
        fun startTtsAnimation() {
            // Reuses the icon's GradientDrawable so colour changes land on the visible background;
            // any other kind of background is replaced by a new oval one.
            val background = (ttsIcon.background as? GradientDrawable) ?: GradientDrawable().also {
                it.shape = GradientDrawable.OVAL
                ttsIcon.background = it
            }
            // Moves the background from the theme's point colour to #ececec over the shared
            // duration, setting each interpolated ARGB value as a frame runs. The end listener
            // sets #ececec again, and onAnimationEnd also fires after a cancel, so a cancelled
            // animation still ends on that colour.
            ValueAnimator.ofArgb(ThemeManager.getPointColor(), Color.parseColor("#ececec")).apply {
                duration = TTS_ANIMATION_MS
                addUpdateListener { background.setColor(it.animatedValue as Int) }
                addListener(TtsAnimationBackgroundListener().also { it.background = background })
                start()
            }
            // Animates the cover's textColor property through setTextColor(int), from the point
            // colour to mean_normal; the listener sets mean_normal once more at the end.
            ObjectAnimator.ofArgb(meanCover, "textColor", ThemeManager.getPointColor(), itemLayout.context.getColor(R.color.mean_normal)).apply {
                duration = TTS_ANIMATION_MS
                addListener(TtsAnimationMeanColorListener().also { it.holder = this@ItemViewHolder })
                start()
            }
            // Scales the cover 1 → 1.1 → 1 on both axes for the pulse; the listener sets exactly 1
            // at the end, including when the animation stops early.
            ObjectAnimator.ofPropertyValuesHolder(
                meanCover,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
            ).apply {
                duration = TTS_ANIMATION_MS
                addListener(TtsAnimationScaleListener().also { it.holder = this@ItemViewHolder })
                start()
            }
        }

        fun applyTheme() {
            this.itemLayout.setBackgroundResource(ThemeManager.getItemBackgroundRes())
            this.ttsIcon.setImageResource(ThemeManager.getTtsIconRes())
            this.exampleText.setTextColor(ThemeManager.getExampleTextColor())
            this.meanText.setTextColor(ThemeManager.getMeanTextColor())
            // In pinyin and extended modes the meaning keeps the theme's colour; otherwise it gets
            // one of two fixed colours, chosen by isDarkTheme.
            if (Feature.isPinyinMode() || Feature.isExtendedMode()) {
                this.meanText.setTextColor(ThemeManager.getMeanTextColor())
            } else {
                this.meanText.setTextColor(
                    if (ThemeManager.isDarkTheme()) Color.parseColor("#a8afba") else Color.parseColor(
                        "#666c77"
                    )
                )
            }
            // Both covers use the same start drawable, picked by dark or light theme.
            this.meanCover.setBackgroundResource(
                if (ThemeManager.isDarkTheme()) R.drawable.bg_example_start_dark else R.drawable.bg_example_start_light
            )
            this.exampleCover.setBackgroundResource (
                if (ThemeManager.isDarkTheme()) R.drawable.bg_example_start_dark else R.drawable.bg_example_start_light
            )
        }
    }
}
