package lib.wordbit.aichat.data

import android.content.Context
import androidx.room.Room
import lib.page.core.BaseApplication2
import lib.wordbit.aichat.data.dao.GptDatabase
import lib.wordbit.aichat.data.dao.QuestionUserContentDao
import lib.wordbit.aichat.data.model.QuestionUserContent

/** The stored answers (Room). Every call blocks, so callers run it off the main thread. */
class DatabaseRepository private constructor(
    private val context: Context,
    private val dao: QuestionUserContentDao
) {

    /**
     * Stores an answer. Group 0 opens a new conversation, whose group becomes the new row's id;
     * the stored content, with its id and group, is the result.
     */
    fun insertQuestionUserContent(content: QuestionUserContent): Result<QuestionUserContent> = runCatching {
        val id = dao.insert(content).toInt()
        val stored = content.copy(id = id, groupId = if (content.groupId == 0) id else content.groupId)
        if (stored.groupId != content.groupId) dao.update(stored)
        stored
    }

    fun getAllUserContentsByGroupId(groupId: Int): Result<List<QuestionUserContent>> = runCatching {
        dao.getAllByGroupId(groupId)
    }

    /** Every stored answer about one item, the newest conversation first. */
    fun getAllUserContentsByContentId(contentId: Int): Result<List<QuestionUserContent>> = runCatching {
        dao.getAllByContentId(contentId)
    }

    companion object {
        private const val DATABASE_NAME = "gpt_question_user_content.db"

        @Volatile
        private var instance: DatabaseRepository? = null

        /** One repository per application. */
        fun getInstance(): DatabaseRepository? {
            val context = BaseApplication2.getAppContext()
            instance?.takeIf { it.context === context }?.let { return it }
            return synchronized(this) {
                instance?.takeIf { it.context === context } ?: DatabaseRepository(
                    context,
                    Room.databaseBuilder(context, GptDatabase::class.java, DATABASE_NAME).build()
                        .questionUserContentDao()
                ).also { instance = it }
            }
        }
    }
}
