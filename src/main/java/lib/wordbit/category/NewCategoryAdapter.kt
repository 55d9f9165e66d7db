/*
 * Binds Category rows through data binding, choosing the layout by row kind and giving each
 * binding its row and click callbacks. The layout resource id doubles as the view type, so
 * creation inflates whatever layout getItemViewType named. Submitted lists are diffed by id, and
 * every committed list change calls onItemChanged so the owner can react to the new rows.
 */
package lib.wordbit.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import lib.wordbit.databinding.ItemCategoryBinding
import lib.wordbit.databinding.ItemCategoryHeaderBinding

/**
 * The category tab's list: header rows (with their tri-state check) and category rows.
 */
class NewCategoryAdapter(
    private val onClickCategory: (Category.Normal) -> Unit,
    private val onItemChanged: () -> Unit,
    private val onClickHeader: (Category.Header) -> Unit,
    private val onClickItemCount: (Int, Int) -> Unit,
) : ListAdapter<Category, NewCategoryAdapter.Holder>(DIFF) {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it directly; a
     * Header gets the header layout and every other row the category layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Category.Header) R.layout.item_category_header else R.layout.item_category

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = getItem(position)) {
            is Category.Header -> (holder.binding as ItemCategoryHeaderBinding).apply {
                setHeader(item)
                setIsOnDialog(false)
                setOnClickHeader(onClickHeader)
            }
            is Category.Normal -> (holder.binding as ItemCategoryBinding).apply {
                setCategory(item)
                setIsOnDialog(false)
                setOnClickCategory(onClickCategory)
                setOnClickItemCount(onClickItemCount)
            }
            else -> {}
        }
        // Applies the bound values now instead of on the next frame, so a recycled row shows its
        // new category before it is drawn.
        holder.binding.executePendingBindings()
    }

    /**
     * ListAdapter calls this after each submitted list is committed, the first one included.
     */
    override fun onCurrentListChanged(previousList: MutableList<Category>, currentList: MutableList<Category>) {
        onItemChanged()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Category>() {
            // Rows of the same kind match by id, so a changed check updates the row in place
            // instead of replacing it; mixed kinds or other subclasses fall back to equals.
            override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean = when {
                oldItem is Category.Header && newItem is Category.Header -> oldItem.id == newItem.id
                oldItem is Category.Normal && newItem is Category.Normal -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }

            // Any difference by equals rebinds the row.
            override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem == newItem
        }
    }
}
