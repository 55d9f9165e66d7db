package lib.wordbit.aichat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.aichat.ui.ResponseGptFragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.utils.Extensions

/**
 * The AI explanation of one study item (extra "item"). It starts with the answer about the item
 * (ResponseGptFragment); the history and the answers replayed from it come on top, and back goes
 * down one fragment, or closes the screen from the first.
 */
class AiChatActivity : AppCompatActivity() {

    /** The item the screen explains. */
    val item: Item3? by lazy { Extensions.getParcelableExtraCompat(intent, EXTRA_ITEM, Item3::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_chat)
        if (savedInstanceState == null) {
            addFragment(TAG_RESPONSE, ResponseGptFragment::class.java, ResponseGptFragment.newInstance(item))
        }
    }

    /** Shows [fragment] over the current one, unless a fragment of [cls] under [tag] shows already. */
    fun addFragment(tag: String, cls: Class<out Fragment>, fragment: Fragment) {
        val current = supportFragmentManager.findFragmentById(R.id.ai_chat_container)
        if (current != null && cls.isInstance(current) && current.tag == tag && tag != TAG_RESPONSE) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.ai_chat_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    companion object {
        const val EXTRA_ITEM = "item"
        private const val TAG_RESPONSE = "response"

        fun newIntent(context: Context, item: Item3?): Intent =
            Intent(context, AiChatActivity::class.java).putExtra(EXTRA_ITEM, item)
    }
}
