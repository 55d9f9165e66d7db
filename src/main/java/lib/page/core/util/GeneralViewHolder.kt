/*
 * Wraps a data-binding row for GeneralAdapter. create inflates the layout under the parent without
 * attaching it, because RecyclerView attaches rows itself.
 */
package lib.page.core.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row of a GeneralAdapter; a [viewModel] that is a [Binder] fills the row with its item. */
class GeneralViewHolder(val binding: ViewDataBinding, private val viewModel: Any?) :
    RecyclerView.ViewHolder(binding.root) {

    interface Binder {
        fun onBindItem(binding: ViewDataBinding, item: Any?)
    }

    fun bind(item: Any?) {
        (viewModel as? Binder)?.onBindItem(binding, item)
        // Runs the pending bindings now, so the row is filled before RecyclerView measures and
        // draws it rather than on a later frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int, viewModel: Any?): GeneralViewHolder =
            GeneralViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false),
                viewModel
            )
    }
}
