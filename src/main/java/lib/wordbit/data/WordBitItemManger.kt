/*
 * Loads the whole content file once, on first access, and answers lookups from it, while the study
 * list is worked out anew on every call. studyList picks items by category selection or from
 * EditedDataManager, orders them by the study-order setting and passes them through
 * DailyFeedManager.repeatList. The current item is kept only as an id: getCurrentItem looks it up
 * in a fresh study list and falls back to its first item, and moveItem steps from there with
 * wrap-around and saves the result through setCurrentItem. The last four fields only hold image
 * sizes that callers set.
 */
package lib.wordbit.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlin.random.Random
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.data3.Category3
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataElementary
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper

/**
 * The app's content (content.json in the assets: groups, categories and items) and the current
 * item, which moves through the items studied: the selected categories or the chosen learn level,
 * in the study order of the settings.
 */
object WordBitItemManger {
    private const val CONTENT_FILE = "content.json"
    private const val KEY_CURRENT_ITEM = "current_item_id"
    private const val KEY_ORDER_SEED = "study_order_seed"

    private class Content(val groups: List<Category3>, val categories: List<Category3>, val items: List<Item3>)

    /**
     * The asset is read and parsed on the first use of any lookup, on the caller's thread, and the
     * result is kept for the life of the process.
     */
    private val content: Content by lazy {
        val gson = Gson()
        val root = BaseApplication2.getAppContext().assets.open(CONTENT_FILE).reader().use {
            JsonParser.parseReader(it).asJsonObject
        }
        val categoryList = object : TypeToken<List<Category3>>() {}.type
        val groups: List<Category3> = gson.fromJson(root["groups"], categoryList)
        val categories: List<Category3> = gson.fromJson(root["categories"], categoryList)
        /**
         * Each item is parsed twice: first as Item3 to learn its type, then its "data" object as
         * the class that type names; any other type reads as word data.
         */
        val items = root.getAsJsonArray("items").mapIndexed { index, element ->
            val item = gson.fromJson(element, Item3::class.java)
            val dataClass = when (item.type) {
                Item3.TYPE.EXAM -> ItemDataExam::class.java
                Item3.TYPE.PATTERN -> ItemDataPattern::class.java
                Item3.TYPE.ELEMENTRY -> ItemDataElementary::class.java
                else -> ItemDataWord::class.java
            }
            val data = gson.fromJson((element as JsonObject)["data"], dataClass)
            // link gets the item's place in the file counted from 1, its Category3 and its data;
            // first throws if the item names a category absent from "categories".
            item.link(index + 1, categories.first { it.id == item.categoryId }, data)
            item
        }
        /**
         * itemCount is transient in Category3, so Gson leaves it at 0 and it is counted here once
         * all items exist.
         */
        categories.forEach { category -> category.itemCount = items.count { it.categoryId == category.id } }
        Content(groups, categories, items)
    }

    internal val items: List<Item3> get() = content.items

    fun getCategories(): List<Category3> = content.categories

    /** The categories studied; before any choice, the first category. */
    fun getSelectedCategories(): List<Category3> {
        val ids = DataManager.selectedCategoryIds()
        // With no saved selection, or only ids no longer in the content, the first category is
        // studied; empty content gives an empty list.
        return content.categories.filter { it.id in ids }.ifEmpty { content.categories.take(1) }
    }

    /** The group of categories with this id (its name heads the group's first category). */
    fun getCategoryGroup(groupId: Int): Category3 = content.groups.first { it.id == groupId }

    /**
     * Throws when the group has no category.
     */
    fun getFirstCategoryId(groupId: Int): Int = content.categories.first { it.groupId == groupId }.id

    fun findItem(id: Int): Item3? = content.items.firstOrNull { it.id == id }

    /** The item's place in its category, from 1. */
    fun getPositionInCategory(categoryId: Int, id: Int): Int =
        content.items.filter { it.categoryId == categoryId }.indexOfFirst { it.id == id } + 1

    /** How many items of the category come up to the idx the user reached there ([srtCount]). */
    fun getLearnedCount(categoryId: Int, srtCount: Int): Int =
        content.items.count { it.categoryId == categoryId && it.idx <= srtCount }

    /** The items studied now, in the study order (in repeat mode, the items repeated). */
    internal fun studyList(): List<Item3> {
        // Category study keeps content order within the selected categories; any other select type
        // takes its items from EditedDataManager.
        val items = if (DataManager.getSelectType() == EditedItems.Type.CATEGORY) {
            val ids = getSelectedCategories().map { it.id }
            content.items.filter { it.categoryId in ids }
        } else {
            EditedDataManager.getItems()
        }
        return DailyFeedManager.repeatList(when (SettingDataManager.getStudyOrder()) {
            "alphabet" -> items.sortedBy { it.content }
            "mix" -> {
                // Interleaves categories: round i takes each category's i-th item and skips those
                // already used up, so A1 A2 A3 with B1 gives A1 B1 A2 A3.
                val byCategory = items.groupBy { it.categoryId }.values
                (0 until (byCategory.maxOfOrNull { it.size } ?: 0)).flatMap { i -> byCategory.mapNotNull { it.getOrNull(i) } }
            }
            "random" -> items.shuffled(Random(orderSeed()))
            else -> items
        })
    }

    /** One shuffle per install, so that "random" can step back as well as forward. */
    private fun orderSeed(): Long {
        var seed = SharedPreferenceManager.getLong(KEY_ORDER_SEED, 0L)
        // 0 doubles as no seed stored yet, so the first call draws one and saves it.
        if (seed == 0L) {
            seed = System.nanoTime()
            SharedPreferenceManager.putLong(KEY_ORDER_SEED, seed)
        }
        return seed
    }

    /** The item last made current while it is among the items studied, else the first of them. */
    fun getCurrentItem(): Item3? {
        val list = studyList()
        val id = SharedPreferenceManager.getInt(KEY_CURRENT_ITEM, -1)
        // A stored id outside the current list falls back to the first item, without saving it as
        // current.
        return list.firstOrNull { it.id == id } ?: list.firstOrNull()
    }

    /** Makes the item current; in category study it also records how far the user got in its category. */
    fun setCurrentItem(item: Item3) {
        SharedPreferenceManager.putInt(KEY_CURRENT_ITEM, item.id)
        if (DataManager.getSelectType() == EditedItems.Type.CATEGORY) {
            // The item's idx is stored as the category's srt count, the value getLearnedCount
            // takes.
            UserDBHelper.getInstance().updateSrtCount(item.categoryId, item.idx)
        }
    }

    /** The first of the items studied. */
    fun findFirstItem(): Item3? = studyList().firstOrNull()

    /**
     * Makes the item [step] places after the current one current (before it for a negative step)
     * and returns it; past either end it goes on from the other end.
     */
    fun moveItem(step: Int): Item3? {
        val list = studyList()
        if (list.isEmpty()) return null
        // floorMod wraps both ways: with 10 items, index 9 and step 1 give 0, and index 0 and step
        // -1 give 9.
        val item = list[Math.floorMod(list.indexOf(getCurrentItem()) + step, list.size)]
        setCurrentItem(item)
        return item
    }

    /** The items of one category, in content order. */
    fun getCategoryItems(categoryId: Int): List<Item3> = content.items.filter { it.categoryId == categoryId }
    // The size the Hanja card's top image was last drawn at (px)
    var backgroundWidth = 0
        private set
    var backgroundHeight = 0
        private set
    /**
     * All four start at 0 until set; only code in this object can assign them.
     */
    var imageWidth = 0
        private set
    var imageHeight = 0
        private set

    /**
     * Width and height are stored together, so they always come from the same call.
     */
    fun setBackgroundSize(width: Int, height: Int) {
        backgroundWidth = width
        backgroundHeight = height
    }

    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }
}
