package lib.wordbit.data

/** Preference keys shared by several screens. */
object PreferenceConstant {
    /** Whether the match game notification is scheduled. */
    const val matchGameNotiKey = "match_game_noti"
}
