package lib.wordbit.aichat.data.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import lib.wordbit.aichat.data.model.QuestionUserContent

/** The stored answers of the AI explanation screen. */
@Database(entities = [QuestionUserContent::class], version = 1, exportSchema = false)
abstract class GptDatabase : RoomDatabase() {
    abstract fun questionUserContentDao(): QuestionUserContentDao
}
