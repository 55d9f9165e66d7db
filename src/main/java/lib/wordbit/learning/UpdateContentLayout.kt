/*
 * Waits for each header view to be laid out, then caps the category text's width. The room ends
 * where the favorite button starts, found from the match game button's x. From that room it takes
 * the widths and start margins of the views placed before the category text, plus a 4dp gap.
 */
package lib.wordbit.learning

import android.util.TypedValue
import android.view.ViewGroup
import kotlin.math.roundToInt
import lib.wordbit.utils.ensureLayoutFinished

// Limits the category text width to the room left of the favorite button.
internal suspend fun LearnFragment.updateContentLayout() {
    var previousViewLeft = 0f
    binding.apply {
        val btnMatchGameLeft = btnMatchGame.ensureLayoutFinished().x
        val lpFav = buttonFavorite
        lpFav.ensureLayoutFinished()
        val favoriteMargin = if (lpFav.layoutParams is ViewGroup.MarginLayoutParams) {
            (lpFav.layoutParams as ViewGroup.MarginLayoutParams).getMarginStart()
        } else 0
        // The favorite button's start margin and width are subtracted from the match game button's
        // x to get the favorite button's left edge.
        previousViewLeft = btnMatchGameLeft - (favoriteMargin + lpFav.width)


        var beforeWidth = 0
        val viewCategoryPosition = textCategoryPosition
        viewCategoryPosition.ensureLayoutFinished()
        val positionMargin = if (viewCategoryPosition.layoutParams is ViewGroup.MarginLayoutParams) {
            (viewCategoryPosition.layoutParams as ViewGroup.MarginLayoutParams).getMarginStart()
        } else 0
        beforeWidth += viewCategoryPosition.width + positionMargin

        val viewCategoryImage = imgCategoryPosition
        viewCategoryImage.ensureLayoutFinished()
        beforeWidth += viewCategoryImage.width

        btnRepeat.ensureLayoutFinished()
        val repeatMargin = if (btnRepeat.layoutParams is ViewGroup.MarginLayoutParams) {
            (btnRepeat.layoutParams as ViewGroup.MarginLayoutParams).getMarginStart()
        } else 0
        beforeWidth += btnRepeat.width + repeatMargin

        val viewCategoryAddButton = imgCategory
        viewCategoryAddButton.ensureLayoutFinished()
        val categoryIconWidth = viewCategoryAddButton.getWidth()

        val categoryView = textCategory
        categoryView.ensureLayoutFinished()
        val categoryMargin = if (categoryView.layoutParams is ViewGroup.MarginLayoutParams) {
            (categoryView.layoutParams as ViewGroup.MarginLayoutParams).getMarginStart()
        } else 0

        val gap = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            context?.resources?.displayMetrics
        )
        val cateWidth = categoryMargin + beforeWidth + categoryIconWidth + gap
        // Example: match game at x 900, favorite 96 wide with margin 8 gives 796; category margin
        // 8, before width 250, icon 40 and a 12px gap (4dp at density 3) give 310, so maxw is 486.
        val maxw = (previousViewLeft - cateWidth).roundToInt()

        val view = textCategory
        view.ensureLayoutFinished()
        // A zero or negative result leaves the previous max width as it was.
        if (maxw > 0) {
            view.setMaxWidth(maxw)
        }
        view.invalidate()
    }
}
