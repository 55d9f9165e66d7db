package lib.page.core.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the user's own memo cards: its [type] ("goal", "note", "todo" or "wish"), text, photo,
 * heart [count], and whether it is still in progress (a done card has false).
 */
@Parcelize
data class UserContent(
    val imagePath: String = "",
    val id: Int = 0,
    val type: String = "",
    val content: String = "",
    val isInProgress: Boolean = true,
    val count: Int = 0,
    val createdAt: Long = 0L
) : Parcelable
