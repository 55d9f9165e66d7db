/*
 * Binds one Item3 to a review row. Front and back text swap with PreferenceUtils.isWordFirst, and
 * the cover plus an invisible back hide the answer until the row is tapped. Taps report to the
 * adapter through onItemClick. The three status buttons read and write EditedDataManager directly,
 * so a status change shows in this row at once.
 */
package lib.wordbit.delivery.review

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.databinding.LayoutReviewItemBinding
import lib.wordbit.moreinfo.dao.PreferenceUtils
import lib.wordbit.utils.UiUtil

/** One row of the review list: the item and whether its cover has been taken off. */
data class ReviewHolderItem(val item: Item3, val isMarked: Boolean = false)

/**
 * A review row: the word (or the meaning, when the meaning comes first) shows, the other side is covered
 * until the row is tapped. The status buttons move the item between the edited lists.
 */
class ReviewItemHolder(
    private val binding: LayoutReviewItemBinding,
    private val onItemClick: (Boolean, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Found once per holder. !! throws if the layout lacks the id.
     */
    private val txtFront: TextView = binding.root.findViewById<TextView>(R.id.txt_review_front)!!
    private val txtBack: TextView = binding.root.findViewById<TextView>(R.id.txt_review_back)!!
    private val cover: View = binding.root.findViewById<View>(R.id.view_review_cover)!!
    private val btnUnknown: View = binding.root.findViewById<View>(R.id.btn_unknown)!!
    private val btnKnown: View = binding.root.findViewById<View>(R.id.btn_known)!!

    fun bind(holderItem: ReviewHolderItem) {
        val item = holderItem.item
        val word = item.content ?: ""
        val mean = UiUtil.getMeaning(item) ?: ""
        val wordFirst = PreferenceUtils.isWordFirst()
        txtFront.text = if (wordFirst) word else mean
        txtBack.text = if (wordFirst) mean else word
        cover.visibility = if (holderItem.isMarked) View.GONE else View.VISIBLE
        // INVISIBLE keeps the back's space, so taking the cover off does not move the row.
        txtBack.visibility = if (holderItem.isMarked) View.VISIBLE else View.INVISIBLE
        showStatus(item)

        // Local to this bind, so a rebound holder starts from the new item's state, and the
        // listeners set below replace the old ones.
        var marked = holderItem.isMarked
        binding.root.setOnClickListener {
            // The first tap takes the cover off; the callback says whether this tap marked the row.
            val newlyMarked = !marked
            marked = true
            cover.visibility = View.GONE
            txtBack.visibility = View.VISIBLE
            // bindingAdapterPosition is read at tap time, so it follows moves of the row. It can
            // be NO_POSITION while the row is being removed.
            onItemClick(newlyMarked, bindingAdapterPosition)
        }
        btnUnknown.setOnClickListener { toggleStatus(item, STATUS_UNKNOWN) }
        binding.btnUncertain.setOnClickListener { toggleStatus(item, STATUS_UNCERTAIN) }
        btnKnown.setOnClickListener { toggleStatus(item, STATUS_KNOWN) }
    }

    private fun showStatus(item: Item3) {
        val status = EditedDataManager.getStatus(item.id)
        btnUnknown.isSelected = status == STATUS_UNKNOWN
        binding.btnUncertain.isSelected = status == STATUS_UNCERTAIN
        btnKnown.isSelected = status == STATUS_KNOWN
    }

    private fun toggleStatus(item: Item3, status: Int) {
        // Tapping the current status removes it. Any other status adds the item under that status.
        if (EditedDataManager.getStatus(item.id) == status) {
            EditedDataManager.remove(status, item.id)
        } else {
            EditedDataManager.add(status, item)
        }
        // The buttons are read back from EditedDataManager rather than set from the tap, so they
        // show what was stored.
        showStatus(item)
    }

    companion object {
        // The edited-list levels, as the matching screens use them.
        const val STATUS_UNKNOWN = 1
        const val STATUS_UNCERTAIN = 2
        const val STATUS_KNOWN = 3
    }
}
