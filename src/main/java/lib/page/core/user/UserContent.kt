package lib.page.core.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One of the user's own memo cards. */
@Parcelize
data class UserContent(val imagePath: String = "") : Parcelable
