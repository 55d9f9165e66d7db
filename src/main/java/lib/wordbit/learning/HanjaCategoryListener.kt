/*
 * Applies a confirmed category choice by saving it, moving to the first matching item and asking
 * the fragment to reload at that item. It then sets the study mode from that item's type. Exam
 * items force quiz mode and raise the shared exam flag. Other items restore the mode stored before
 * the switch. Either branch posts a mode change event.
 */
package lib.wordbit.learning

import kotlin.jvm.internal.Ref
import lib.page.core.SharedPreferenceManager
import lib.wordbit.BaseItemController
import lib.wordbit.category.DialogCategory
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.events.ModeChangeEvent
import org.greenrobot.eventbus.EventBus

internal class HanjaCategoryListener(private val fragment: LearnFragment, private val exam: Ref.BooleanRef) :
    DialogCategory.OkButtonCategoryListener {

    override fun onCategoriesConfirmed(list: List<Int>): Boolean {
        var changed = false

        DataManager.setSelectedCategories(list)
        // When there is no first item, nothing else runs and the method returns false.
        WordBitItemManger.findFirstItem()?.let {
            WordBitItemManger.setCurrentItem(it)
            fragment.subscribeCategory(BaseItemController.Move.CURRENT)

            if (it.type === Item3.TYPE.EXAM) {
                // Stores the current mode so that a later non-exam item can restore it; a mode
                // already switched to quiz by an earlier exam item keeps the one stored then.
                if (SettingDataManager.getStudyMode() != "quiz") SharedPreferenceManager.put(
                    "BFR_STUDY_MODE",
                    SettingDataManager.getStudyMode())

                SettingDataManager.setStudyMode("quiz")
                // The flag is held in a Ref so the caller can read it after this returns.
                exam.element = true
                EventBus.getDefault().post(ModeChangeEvent())

            } else {
                // Falls back to the current mode when no earlier mode was stored.
                val learnmode = SharedPreferenceManager.get("BFR_STUDY_MODE",
                    SettingDataManager.getStudyMode())
                SettingDataManager.setStudyMode(learnmode)
                EventBus.getDefault().post(ModeChangeEvent())
            }
            changed = true
        }

        return changed
    }
}
