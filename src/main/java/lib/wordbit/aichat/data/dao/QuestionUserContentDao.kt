package lib.wordbit.aichat.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import lib.wordbit.aichat.data.model.QuestionUserContent

@Dao
interface QuestionUserContentDao {
    @Insert
    fun insert(content: QuestionUserContent): Long

    @Update
    fun update(content: QuestionUserContent)

    @Query("SELECT * FROM QuestionUserContent WHERE groupId = :groupId ORDER BY date, id")
    fun getAllByGroupId(groupId: Int): List<QuestionUserContent>

    @Query("SELECT * FROM QuestionUserContent WHERE contentId = :contentId ORDER BY groupId DESC, date, id")
    fun getAllByContentId(contentId: Int): List<QuestionUserContent>
}
