package lib.wordbit.category

/**
 * A selected category as the category dialog lists it. [isSelected] marks the category of the
 * item being studied.
 */
data class CategoryInDialog(
    val id: Int,
    val baseExpression: String?,
    val headerTitle: String,
    val count: Int,
    val isSelected: Boolean,
)
