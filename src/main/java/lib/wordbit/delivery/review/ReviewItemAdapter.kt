package lib.wordbit.delivery.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import lib.wordbit.AppManager
import lib.wordbit.databinding.LayoutReviewItemBinding

/**
 * RecyclerView에서 단어 리스트를 표시하기 위한 전용 Adapter
 *
 * DiffUtil을 활용하여 리스트 변경 시 효율적으로 업데이트함.
 *
 * @property onItemClick 아이템 클릭 시 콜백 (Boolean, Int)
 */
class ReviewItemAdapter(
    /** 아이템 클릭 시 호출되는 콜백 함수 */
    val onItemClick: (Boolean, Int) -> Unit
) : ListAdapter<ReviewHolderItem, ReviewItemHolder>(DIFF) {

    /**
     * RecyclerView uses this id only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        // 아이템의 id가 없으면 위치를 id로 사용
        return (getItem(position)?.item?.id ?: position).toLong()
    }

    override fun onBindViewHolder(holder: ReviewItemHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ReviewHolderItem>() {
            // Rows with the same id count as one row, so an edited word updates in place instead
            // of being removed and reinserted.
            override fun areItemsTheSame(old: ReviewHolderItem, new: ReviewHolderItem) =
                old.item.id == new.item.id

            // Any differing field in ReviewHolderItem triggers a rebind.
            override fun areContentsTheSame(old: ReviewHolderItem, new: ReviewHolderItem) =
                old == new
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the view itself.
        val binding = LayoutReviewItemBinding.inflate(inflater, parent, false)
        // -------------------------------------------------------------
        if (AppManager.constants.hideUncertainButton) {
            // Uncertain 버튼 숨김
            binding.btnUncertain.visibility = View.GONE
        }
        // -------------------------------------------------------------
        return ReviewItemHolder(binding, onItemClick)
    }
}
