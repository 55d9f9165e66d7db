/*
 * Each subclass lists its item types in the constructor. After bind, reset fills textDetail3 only
 * when the block's current item has one of those types, and otherwise leaves the view as it is.
 * detailOf defaults to the meanings followed by the pronunciations, one per line; the word and
 * exam subs replace it.
 */
package lib.wordbit.quiz.result3

import android.view.View
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.utils.TagsHandler

/**
 * The detail of the item under a quiz result, one sub per item type. Each fills the detail text
 * when the item is of its type.
 */
abstract class DetailSub3(private vararg val types: Item3.TYPE) {
    private var block: ResultBlock3? = null

    fun bind(resultBlock: ResultBlock3) {
        block = resultBlock
    }

    fun reset() {
        // Before bind, reset does nothing.
        val block = block ?: return
        // The block's item is lateinit, so reset must run after showResult has set it.
        val item = block.item
        if (item.type !in types) return
        val text = block.resultBinding.containerRight.textDetail3
        text.text = TagsHandler.applyTags(detailOf(item))
        text.visibility = View.VISIBLE
    }

    protected open fun detailOf(item: Item3): String =
        (item.data?.meanings.orEmpty() + item.data?.pronunciations.orEmpty()).joinToString("\n")
}

class DetailWordSub3 : DetailSub3(Item3.TYPE.WORD, Item3.TYPE.ELEMENTRY, Item3.TYPE.HANJA) {
    override fun detailOf(item: Item3): String {
        // Each example's first two entries are joined: ["run","to move fast"] becomes "run - to
        // move fast", and any further entries are dropped.
        val examples = (item.data as? ItemDataWord)?.examples.orEmpty().map { it.take(2).joinToString(" - ") }
        return (listOf(super.detailOf(item)) + examples).joinToString("\n")
    }
}

class DetailWordImageSub3 : DetailSub3()

class DetailSentenceSub3 : DetailSub3(Item3.TYPE.SENTENCE)

class DetailPatternSub3 : DetailSub3(Item3.TYPE.PATTERN)

class DetailExamSub3 : DetailSub3(Item3.TYPE.EXAM) {
    /**
     * An exam shows only its explanation, or empty text when it has none.
     */
    override fun detailOf(item: Item3): String = (item.data as? ItemDataExam)?.explain ?: ""
}
