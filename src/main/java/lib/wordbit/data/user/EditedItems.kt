/*
 * Names the level numbers and selection types that the edited lists and DataManager store.
 */
package lib.wordbit.data.user

/**
 * The user's edited lists. Learn levels 1 (unknown), 2 (uncertain) and 3 (learned) are the status
 * of an item, one at a time; level 4 means 1 and 2 together; the favourite and wrong lists stand
 * apart from the status.
 */
object EditedItems {
    class Level {
        companion object {
            // Plain vals, not const: Java callers read them as Level.Companion.getFavorite().
            val favorite = 5
            val wrong = 6
        }
    }

    /** What the user studies: the selected categories or a learn level. */
    object Type {
        /**
         * Stored under DataManager's select_type key; CATEGORY is its default.
         */
        const val CATEGORY = 0
        const val LEARN_LEVEL = 1
    }
}
