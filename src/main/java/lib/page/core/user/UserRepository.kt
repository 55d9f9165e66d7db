package lib.page.core.user

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Stores the user's memo cards in a local SQLite table. */
class UserRepository(context: Context) {

    enum class ORDER { ASC, DESC }

    private val helper = object : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, " +
                    "content TEXT NOT NULL, image_path TEXT NOT NULL, in_progress INTEGER NOT NULL, " +
                    "count INTEGER NOT NULL, created_at INTEGER NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /** The cards of [type], oldest or newest first. */
    fun getItems(type: String, order: ORDER): List<UserContent> =
        query("type = ?", arrayOf(type), "created_at ${order.name}, id ${order.name}")

    /** The cards with these ids, in the order of [ids]; ids no longer stored are left out. */
    fun getItemsByIds(ids: List<Int>): List<UserContent> {
        if (ids.isEmpty()) return emptyList()
        val found = query("id IN (${ids.joinToString(",") { "?" }})", ids.map { it.toString() }.toTypedArray(), null)
            .associateBy { it.id }
        return ids.mapNotNull { found[it] }
    }

    fun count(type: String): Int =
        helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM $TABLE WHERE type = ?", arrayOf(type)).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    /** Stores a new card and returns it with its id. */
    fun insert(item: UserContent): UserContent {
        val created = if (item.createdAt == 0L) System.currentTimeMillis() else item.createdAt
        val id = helper.writableDatabase.insert(TABLE, null, values(item.copy(createdAt = created)))
        return item.copy(id = id.toInt(), createdAt = created)
    }

    fun update(item: UserContent) {
        helper.writableDatabase.update(TABLE, values(item), "id = ?", arrayOf(item.id.toString()))
    }

    fun delete(id: Int) {
        helper.writableDatabase.delete(TABLE, "id = ?", arrayOf(id.toString()))
    }

    private fun values(item: UserContent) = ContentValues().apply {
        put("type", item.type)
        put("content", item.content)
        put("image_path", item.imagePath)
        put("in_progress", if (item.isInProgress) 1 else 0)
        put("count", item.count)
        put("created_at", item.createdAt)
    }

    private fun query(selection: String, args: Array<String>, orderBy: String?): List<UserContent> =
        helper.readableDatabase.query(TABLE, null, selection, args, null, null, orderBy).use { c ->
            val list = ArrayList<UserContent>()
            while (c.moveToNext()) list.add(read(c))
            list
        }

    private fun read(c: Cursor) = UserContent(
        imagePath = c.getString(c.getColumnIndexOrThrow("image_path")),
        id = c.getInt(c.getColumnIndexOrThrow("id")),
        type = c.getString(c.getColumnIndexOrThrow("type")),
        content = c.getString(c.getColumnIndexOrThrow("content")),
        isInProgress = c.getInt(c.getColumnIndexOrThrow("in_progress")) == 1,
        count = c.getInt(c.getColumnIndexOrThrow("count")),
        createdAt = c.getLong(c.getColumnIndexOrThrow("created_at"))
    )

    companion object {
        private const val DB_NAME = "user_content.db"
        private const val TABLE = "user_content"
    }
}
