/*
 * Stores the user's history, edited lists and category progress in one SQLite file. A single
 * helper reaches it, and getInstance rebuilds that helper when the application context changes.
 * Writes replace rows on a key conflict instead of failing. Every read of ids goes through ids,
 * which collects column 0 of each row as an Int. Day values are DataManager.dayOf strings, so day
 * ranges are plain text comparisons.
 */
package lib.wordbit.data.user

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.Hashtable
import lib.page.core.BaseApplication2

/**
 * The user's study records in SQLite: the history of items seen (one row per item and day), the
 * edited lists (levels 1 to 3, favourite, wrong) and the per-category progress and delivery time.
 */
class UserDBHelper private constructor(private val context: Context) :
    SQLiteOpenHelper(context, "user.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The key (item_id, day) allows one row per item and day; the same item on another day
        // adds a row.
        db.execSQL("CREATE TABLE history (item_id INTEGER NOT NULL, category_id INTEGER NOT NULL, source TEXT, tab TEXT, time INTEGER NOT NULL, day TEXT NOT NULL, PRIMARY KEY (item_id, day))")
        // The key (item_id, level) lets one item sit in several lists, such as a status level and
        // the favourites.
        db.execSQL("CREATE TABLE edited (item_id INTEGER NOT NULL, level INTEGER NOT NULL, time INTEGER NOT NULL, PRIMARY KEY (item_id, level))")
        // The column defaults -1 and '09:00' match what getSrtCount and selectCategoryInfo return
        // for a missing row.
        db.execSQL("CREATE TABLE category_info (category_code INTEGER PRIMARY KEY, srt_count INTEGER NOT NULL DEFAULT -1, default_time TEXT NOT NULL DEFAULT '09:00')")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Seeing an item again on the same day moves its one row of that day to the new time. */
    fun addHistory(itemId: Int, categoryId: Int, source: String, tab: String, time: Long) {
        val values = ContentValues().apply {
            put("item_id", itemId)
            put("category_id", categoryId)
            put("source", source)
            put("tab", tab)
            put("time", time)
            put("day", DataManager.dayOf(time))
        }
        // CONFLICT_REPLACE deletes the old row of the same item and day and writes this one, so
        // time, source and tab become the latest.
        writableDatabase.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Ids of the items seen from day [from] to day [to] (yyyyMMdd, both included), the latest first. */
    fun historyItemIds(from: String, to: String): List<Int> =
        ids("SELECT item_id FROM history WHERE day BETWEEN ? AND ? GROUP BY item_id ORDER BY MAX(time) DESC", from, to)

    /** Ids of the [count] items seen last, the latest first. */
    fun recentItemIds(count: Int): List<Int> =
        ids("SELECT item_id FROM history GROUP BY item_id ORDER BY MAX(time) DESC LIMIT ?", count.toString())

    /** How many days the user studied on, up to and including [day]. */
    fun studyDayCount(day: String): Int =
        ids("SELECT COUNT(DISTINCT day) FROM history WHERE day <= ?", day).first()

    fun addEdited(itemId: Int, level: Int) {
        val values = ContentValues().apply {
            put("item_id", itemId)
            put("level", level)
            put("time", System.currentTimeMillis())
        }
        // Adding an item to a list it is already in only refreshes time.
        writableDatabase.insertWithOnConflict("edited", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun removeEdited(itemId: Int, level: Int) {
        writableDatabase.delete("edited", "item_id = ? AND level = ?", arrayOf(itemId.toString(), level.toString()))
    }

    /** Ids of the items in any of [levels]. */
    fun editedItemIds(vararg levels: Int): List<Int> =
        ids("SELECT DISTINCT item_id FROM edited WHERE level IN (${levels.joinToString { "?" }})", *levels.map { it.toString() }.toTypedArray())

    /** How many items are in any edited list. */
    fun editedCount(): Int = ids("SELECT COUNT(DISTINCT item_id) FROM edited").first()

    /** The highest idx the user reached in the category, or -1 before the first. */
    fun getSrtCount(categoryId: Int): Int =
        ids("SELECT srt_count FROM category_info WHERE category_code = ?", categoryId.toString()).firstOrNull() ?: -1

    fun updateSrtCount(categoryId: Int, idx: Int) {
        val db = writableDatabase
        // INSERT OR IGNORE creates the row with srt_count -1 only when it is missing, so the
        // UPDATE below always has a row.
        db.execSQL("INSERT OR IGNORE INTO category_info (category_code) VALUES (?)", arrayOf(categoryId))
        // MAX keeps progress from going back: with 12 stored, an idx of 9 leaves 12.
        db.execSQL("UPDATE category_info SET srt_count = MAX(srt_count, ?) WHERE category_code = ?", arrayOf(idx, categoryId))
    }

    /** The stored settings of a category; a category never stored has the defaults. */
    fun selectCategoryInfo(code: String): Hashtable<String, String> {
        val table = Hashtable<String, String>()
        table["category_code"] = code
        table["srt_count"] = "-1"
        table["default_time"] = "09:00"
        readableDatabase.rawQuery("SELECT srt_count, default_time FROM category_info WHERE category_code = ?", arrayOf(code)).use {
            if (it.moveToFirst()) {
                table["srt_count"] = it.getString(0)
                table["default_time"] = it.getString(1)
            }
        }
        return table
    }

    /** Deletes every record of the user. */
    fun clear() {
        val db = writableDatabase
        listOf("history", "edited", "category_info").forEach { db.delete(it, null, null) }
    }

    private fun ids(sql: String, vararg args: String): List<Int> =
        readableDatabase.rawQuery(sql, args).use { cursor ->
            List(cursor.count) { cursor.moveToPosition(it); cursor.getInt(0) }
        }

    companion object {
        private var instance: UserDBHelper? = null

        /** One helper per running application. */
        @JvmStatic
        @Synchronized
        fun getInstance(): UserDBHelper {
            val context = BaseApplication2.getAppContext()
            // The cached helper is reused only while its context is the same object as the current
            // application context.
            return instance?.takeIf { it.context === context } ?: UserDBHelper(context).also { instance = it }
        }
    }
}
