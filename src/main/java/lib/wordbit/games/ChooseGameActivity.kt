/*
 * Lists the word games and starts the chosen one with from_icon set to true. It registers on the
 * default EventBus in onCreate and unregisters in onDestroy, so any game posting ChooseCloseEvent
 * while this list exists closes it. That lets a game that returns to the main screen leave no
 * chooser behind.
 */
package lib.wordbit.games

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.ActivityChooseGameBinding
import lib.wordbit.delivery.matching.MatchingGameActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list of games: each entry of activity_choose_game opens its game.
 */
class ChooseGameActivity : AppCompatActivity() {

    lateinit var binding: ActivityChooseGameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_game)

        // Each entry and the game it opens.
        val games: List<Pair<View, Class<out Activity>>> = listOf(
            binding.btnTimeAttack to AlphaCrossActivity::class.java,
            binding.btnInfinityGame to AlphaCrossInfinityActivity::class.java,
            binding.btnMatchingGame to MatchingGameActivity::class.java,
        )
        // Each pair ties one button in the layout to the activity it starts.
        games.forEach { (entry, game) ->
            entry.onThrottleClick { startActivity(Intent(this, game).putExtra("from_icon", true)) }
        }
        binding.btnClose.setOnClickListener { finish() }
        // Registering needs the @Subscribe method below; EventBus rejects a subscriber class that
        // has none.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A game went back to the main screen: the list closes too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseClose(event: ChooseCloseEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, so finish runs there whatever
        // thread posted it.
        finish()
    }
}

/** Opens the list of games. */
fun startChooseGameActivity(context: Context) {
    context.startActivity(Intent(context, ChooseGameActivity::class.java))
}
