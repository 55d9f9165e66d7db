/*
 * Shows an intro screen whose Continue button posts a RewardEvent on the default EventBus and then
 * closes, while Close only finishes. Subscribers registered at the moment Continue is pressed
 * receive the event; it is not sticky.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import lib.wordbit.R
import org.greenrobot.eventbus.EventBus

/**
 * Opened from a game on the lock screen: once unlocked, Continue asks the game for its reward
 * (RewardEvent) and comes back to it.
 */
class GameIntroActivity : AppCompatActivity() {

    /** Asks the running time attack to go on after a rewarded ad. */
    class RewardEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_game_intro).root
        root.findViewById<View>(R.id.game_intro_continue)!!.setOnClickListener {
            // Posted before finish; the event holds no data, so its arrival alone is the request.
            EventBus.getDefault().post(RewardEvent())
            finish()
        }
        root.findViewById<View>(R.id.game_intro_close)!!.setOnClickListener { finish() }
    }
}
