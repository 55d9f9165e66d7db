/*
 * Saves the chosen learn level and turns off the daily feed's repeat mode. It then asks the
 * fragment to reload by learn level at the current item.
 */
package lib.wordbit.learning

import lib.wordbit.BaseItemController
import lib.wordbit.category.DialogCategory
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.user.DataManager

internal class HanjaLearnLevelListener(private val fragment: LearnFragment) :
    DialogCategory.OkButtonLearnlevelListener {

    override fun action(seleteced: String) {
        DataManager.setLearnLevel(seleteced)

        DailyFeedManager.getInstance().setRepeatMode(false)
        fragment.subscribeLearnLevel(BaseItemController.Move.CURRENT)
    }

}
