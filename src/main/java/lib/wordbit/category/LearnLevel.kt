/*
 * Two kinds of row share one list: a Header with a title resource and total, and Normal levels,
 * each matched by id when lists are diffed.
 */
package lib.wordbit.category

/**
 * A row of the learn-level tab: the header over the list, or one learn level with its item count.
 */
sealed class LearnLevel {
    data class Header(
        val titleStringRes: Int,
        val totalCount: Int,
    ) : LearnLevel()

    data class Normal(
        val id: Int,
        val level: Int,
        val titleStringRes: Int,
        val iconResID: Int,
        val itemCount: Int,
        val color: Int,
        val isChecked: Boolean = false,
    ) : LearnLevel()
}
