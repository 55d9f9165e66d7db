/*
 * When repeat is switched off, clears and deselects the repeat button, then opens category
 * selection again.
 */
package lib.wordbit.learning

import lib.wordbit.dailyfeed.DailyFeedManager

class RepeatOffListener(
    private val fragment: LearnFragment
) : DailyFeedManager.DialogRepeatOffListener {
    override fun onRepeatOff() {
        fragment.binding.btnRepeat.text = ""
        fragment.binding.btnRepeat.isSelected = false
        fragment.categoryDialogShow()
    }
}
