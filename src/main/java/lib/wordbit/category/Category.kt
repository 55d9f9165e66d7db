package lib.wordbit.category

/**
 * One row of the category list: the banner, a group header or a category. Headers and
 * categories are compared by value, so a changed copy replaces the row it came from.
 */
sealed class Category {
    object Banner : Category()

    /**
     * A group of categories. [state] says whether all, some or none of the group is selected;
     * [totalCount] is the number of categories in the group.
     */
    data class Header(
        val id: Int,
        val title: String,
        val state: TriState,
        val totalCount: Int,
        val checkedCount: Int = 0,
    ) : Category()

    /**
     * A category under the header whose id is [headerId]. [levelPercent] is the learned share of
     * its [itemCount] items, from 0 to 100.
     */
    data class Normal(
        val isChecked: Boolean,
        val headerId: Int,
        val id: Int,
        val title: String,
        val itemCount: Int,
        val baseExpression: String?,
        val levelPercent: Int,
    ) : Category()
}
