/*
 * Links two buttons to the item's stored learn level in EditedDataManager and redraws their
 * selected state after each change.
 */
package lib.wordbit

import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.databinding.LayoutLearnlevelButtonsBinding

/**
 * The unknown / learned buttons under an item: a tap files the item under that learn level (a
 * second tap takes it out again); the button of the item's level shows selected.
 */
class LearnLevelButtons {
    private var binding: LayoutLearnlevelButtonsBinding? = null
    private var item: Item3? = null

    fun bind(binding: LayoutLearnlevelButtonsBinding) {
        this.binding = binding
        binding.buttonUnknown.setOnClickListener { toggle(LEVEL_UNKNOWN) }
        binding.buttonLearned.setOnClickListener { toggle(LEVEL_LEARNED) }
    }

    fun updateItem(item: Item3) {
        this.item = item
        val status = EditedDataManager.getStatus(item.id)
        // Only levels 1 and 3 select a button; any other stored status, such as 2, leaves both
        // unselected.
        binding?.buttonUnknown?.isSelected = status == LEVEL_UNKNOWN
        binding?.buttonLearned?.isSelected = status == LEVEL_LEARNED
    }

    private fun toggle(level: Int) {
        // A tap before updateItem has set an item does nothing.
        val item = item ?: return
        // The same level again removes the item from it; any other status calls add with the
        // tapped level.
        if (EditedDataManager.getStatus(item.id) == level) {
            EditedDataManager.remove(level, item.id)
        } else {
            EditedDataManager.add(level, item)
        }
        // Reads the status back from storage, so the buttons show what was actually stored.
        updateItem(item)
    }

    companion object {
        private const val LEVEL_UNKNOWN = 1
        private const val LEVEL_LEARNED = 3
    }
}
