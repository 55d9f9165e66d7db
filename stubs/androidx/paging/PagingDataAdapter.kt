// Stand-in for androidx.paging (not served by any registry): a RecyclerView adapter over the
// submitted data, with the changes dispatched through DiffUtil.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()

    /**
     * Returns as soon as the diff is dispatched, and diffs on the calling thread. Paging's
     * submitData diffs off the main thread and suspends until this data is replaced.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        val old = items
        val new = pagingData.items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = diffCallback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = diffCallback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
        })
        items = new
        diff.dispatchUpdatesTo(this)
    }

    protected fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size
}
