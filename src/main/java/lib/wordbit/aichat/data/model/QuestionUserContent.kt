/*
 * Stores one question with its response as a Room row, also Parcelable for passing between
 * components.
 */
package lib.wordbit.aichat.data.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity
@Parcelize
data class QuestionUserContent(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var date: Long = System.currentTimeMillis(),
    var question: String? = "",
    var response: String? = "",

    var dataEnable:Boolean = true,
    var groupId:Int = 0,
    var contentId:Int = 0,
    var meaning:String = "",
    @Ignore var isEditMode: Boolean? = null,
    @Ignore var groupState: GroupState? = null,
    @Ignore var isFirst:Boolean? = null

) : Parcelable
