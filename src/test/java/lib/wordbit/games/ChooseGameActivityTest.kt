/*
 * Checks that each entry button of the game chooser starts its own game activity.
 */
package lib.wordbit.games

import lib.wordbit.delivery.matching.MatchingGameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooseGameActivityTest {

    @Test
    fun eachEntryOpensItsGame() {
        val chooser = Robolectric.buildActivity(ChooseGameActivity::class.java).setup().get()

        mapOf(
            chooser.binding.btnTimeAttack to AlphaCrossActivity::class.java,
            chooser.binding.btnInfinityGame to AlphaCrossInfinityActivity::class.java,
            chooser.binding.btnMatchingGame to MatchingGameActivity::class.java,
        ).forEach { (entry, game) ->
            entry.performClick()
            // nextStartedActivity takes the started intent off the queue, so each check sees only
            // the activity started by the click just made.
            assertEquals(game.name, shadowOf(chooser).nextStartedActivity.component!!.className)
        }
    }
}
