/*
 * Applies the result of the category picker to the learning screen. A Study result saves the
 * chosen categories, reloads the current item and sets the study mode from the item's type. A
 * LearnLevel result saves the level and reloads by level. Reloads and view changes run on the main
 * dispatcher.
 */
package lib.wordbit.learning

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ViewExtensions
import lib.wordbit.BaseItemController
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.events.ModeChangeEvent

import org.greenrobot.eventbus.EventBus

internal suspend fun LearnFragment.applySelectedCategory(result: SelectCategoryResult?) {
    when (result) {
        is SelectCategoryResult.Study -> {
            // Rebuilds the list as the first id followed by the rest, so the saved order matches
            // categoryIds; first() throws NoSuchElementException on an empty list.
            val firstId = result.categoryIds.first()
            val idList = listOf(firstId).plus(result.categoryIds.drop(1))
            DataManager.setSelectedCategories(idList)
            // Categories are already saved here; with no current item the function stops before
            // the reload and mode switch.
            val item = WordBitItemManger.getCurrentItem() ?: return
            WordBitItemManger.setCurrentItem(item)
            DailyFeedManager.setRepeatMode(false)

            withContext(Dispatchers.Main) {
                subscribeCategory(BaseItemController.Move.CURRENT)
            }

            // Exam items force quiz mode and keep the earlier mode under BFR_STUDY_MODE unless
            // that mode was already quiz. Other items restore the saved mode, or keep the current
            // one if none was saved. E.g. in word mode an exam item saves word and sets quiz; the
            // next normal item sets word again.
            if (item.type == Item3.TYPE.EXAM) {
                if (SettingDataManager.getStudyMode() != "quiz") SharedPreferenceManager.putString("BFR_STUDY_MODE", SettingDataManager.getStudyMode())
                SettingDataManager.setStudyMode("quiz")
                EventBus.getDefault().post(ModeChangeEvent())
            } else {
                val mode = SharedPreferenceManager.get("BFR_STUDY_MODE", SettingDataManager.getStudyMode())
                SettingDataManager.setStudyMode(mode)
                EventBus.getDefault().post(ModeChangeEvent())
            }

            withContext(Dispatchers.Main) {
                // The dim overlay appears only when the result asks for a guide. After a second a
                // tap dismisses it.
                if (!result.showGuide) {
                    return@withContext
                }
                binding.fieldDim.setVisibility(View.VISIBLE)
                // Suspends without blocking the main thread; the tap handler is only attached
                // afterwards, so taps in the first second do nothing.
                delay(1000L)
                with(ViewExtensions) {
                    binding.fieldDim.onThrottleClick {
                        binding.fieldDim.setVisibility(View.GONE)
                    }
                }
            }
        }

        is SelectCategoryResult.LearnLevel -> {
            // The level is stored as its string form.
            DataManager.setLearnLevel(result.level.toString())
            DailyFeedManager.getInstance().setRepeatMode(false)

            withContext(Dispatchers.Main) {
                subscribeLearnLevel(BaseItemController.Move.CURRENT)
            }
        }

        null -> {}
    }
}
