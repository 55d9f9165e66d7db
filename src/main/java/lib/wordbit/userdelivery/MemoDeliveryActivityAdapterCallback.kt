/*
 * Holds two identical DiffUtil callbacks. Cards with the same id count as the same card, and their
 * contents are compared with UserContent's equals, so any difference rebinds that row.
 */
package lib.wordbit.userdelivery

import androidx.recyclerview.widget.DiffUtil
import lib.page.core.user.UserContent

/** Compares the memo cards in progress on the memo delivery screen. */
class MemoDeliveryActivityAdapterCallback : DiffUtil.ItemCallback<UserContent>() {
    /**
     * Matching by id lets DiffUtil treat an edited card as a change rather than a removal and an
     * insert.
     */
    override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent) = oldItem == newItem
}

/** Compares the done memo cards on the memo delivery screen. */
class MemoDeliveryActivityDoneAdapterCallback : DiffUtil.ItemCallback<UserContent>() {
    /**
     * Matching by id works the same way for the done list, which has its own callback class.
     */
    override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent) = oldItem == newItem
}
