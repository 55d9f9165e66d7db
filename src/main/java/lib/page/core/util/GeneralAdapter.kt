/*
 * Runs a ListAdapter over GeneralViewHolder rows. The view type of a position comes from typeView
 * and is passed unchanged to createViewHolder as its first argument. Each bound row gets its item
 * through GeneralViewHolder.bind.
 */
package lib.page.core.util

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter whose rows are data-binding layouts: [typeView] gives the layout of a position,
 * [createViewHolder] makes the holder for that layout.
 */
class GeneralAdapter<T>(
    diff: DiffUtil.ItemCallback<T>,
    private val createViewHolder: (Int, ViewGroup) -> GeneralViewHolder,
    private val typeView: (Int) -> Int
) : ListAdapter<T, GeneralViewHolder>(diff) {

    override fun getItemViewType(position: Int): Int = typeView(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder =
        createViewHolder(viewType, parent)

    override fun onBindViewHolder(holder: GeneralViewHolder, position: Int) = holder.bind(getItem(position))
}
