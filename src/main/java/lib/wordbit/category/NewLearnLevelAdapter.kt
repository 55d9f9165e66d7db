/*
 * Binds LearnLevel rows into one shared layout with an icon and a checkable text, hiding the icon
 * for the header. A tap on a Normal row passes the row to onClickLearnLevel; a tap on its icon
 * passes its level and item count to onClickMyListItemCount. Submitted lists are diffed, Normal
 * rows by id and headers by equality.
 */
package lib.wordbit.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R

/**
 * The learn-level tab's list: the header, then one checkable row per learn level with its count.
 * Tapping the count of a row opens that level's items.
 */
class NewLearnLevelAdapter(
    private val onClickLearnLevel: (LearnLevel.Normal) -> Unit,
    private val onClickMyListItemCount: (Int, Int) -> Unit,
) : ListAdapter<LearnLevel, NewLearnLevelAdapter.Holder>(DIFF) {

    /**
     * Looks the views up once per holder, so binding does no findViewById while scrolling.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<View>(R.id.image_icon) as ImageView
        val text = view.findViewById<View>(R.id.checktext_item) as CheckedTextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_cateogry_learnlevel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        when (val item = getItem(position)) {
            is LearnLevel.Header -> {
                // A recycled Normal row may arrive here, so the header resets the icon, the check
                // and the row click that such a row may have left.
                holder.icon.visibility = View.GONE
                holder.text.text = context.getString(item.titleStringRes)
                holder.text.isChecked = false
                holder.itemView.setOnClickListener(null)
            }
            is LearnLevel.Normal -> {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(item.iconResID)
                // Title followed by the count: a level titled Learned with 12 items reads "Learned
                // (12)".
                holder.text.text = "${context.getString(item.titleStringRes)} (${item.itemCount})"
                holder.text.setTextColor(item.color)
                holder.text.isChecked = item.isChecked
                holder.itemView.setOnClickListener { onClickLearnLevel(item) }
                // Only the icon opens the level's items; the rest of the row goes to
                // onClickLearnLevel.
                holder.icon.setOnClickListener { onClickMyListItemCount(item.level, item.itemCount) }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LearnLevel>() {
            // Normal rows match by id, so a check change updates in place; a Header matches only
            // an equal Header, so a new title or total replaces the row.
            override fun areItemsTheSame(oldItem: LearnLevel, newItem: LearnLevel): Boolean =
                if (oldItem is LearnLevel.Normal && newItem is LearnLevel.Normal) oldItem.id == newItem.id
                else oldItem == newItem

            override fun areContentsTheSame(oldItem: LearnLevel, newItem: LearnLevel): Boolean = oldItem == newItem
        }
    }
}
