package lib.wordbit.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lib.wordbit.R

// What the category rows (item_category, item_category_header, item_category_in_dialog) show for
// their bound values.

/** Shows the drawable named [name], or no image when no drawable has that name. */
fun setIconByName(view: ImageView, name: String?) {
    val id = if (name.isNullOrEmpty()) 0 else view.resources.getIdentifier(name, "drawable", view.context.packageName)
    if (id == 0) view.setImageDrawable(null) else view.setImageResource(id)
}

/** The learned share as a percentage, e.g. "31%". */
fun setLevelPercentText(view: TextView, levelPercent: Int) {
    view.text = "$levelPercent%"
}

/** The learned-share badge shows only once part of the category is learned. */
fun setLevelPercentShown(view: View, levelPercent: Int) {
    view.visibility = if (levelPercent > 0) View.VISIBLE else View.GONE
}

/** The group's title; in the full list it also gives the number of categories in the group. */
fun setHeaderTitle(view: TextView, header: Category.Header?, isOnDialog: Boolean?) {
    view.text = when {
        header == null -> null
        isOnDialog == true -> header.title
        else -> "${header.title} (${header.totalCount})"
    }
}

/** The group's check box: checked, unchecked, or partly checked when only some are selected. */
fun setCheckIcon(view: ImageView, header: Category.Header?) {
    view.setImageResource(
        when (header?.state) {
            TriState.Checked -> R.drawable.category_check_on
            TriState.Indeterminate -> R.drawable.category_check_partial
            else -> R.drawable.category_check_off
        }
    )
}

fun setShown(view: View, shown: Boolean) {
    view.visibility = if (shown) View.VISIBLE else View.GONE
}
