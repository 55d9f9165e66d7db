/*
 * Lists the content text of one type's cards in a plain ListView. It reloads after each edit
 * screen returns and after each sort flip. items holds the last loaded list, and a tapped row's
 * position indexes into it; this stays correct because the adapter is built from items in the same
 * order. The sort choice is stored under SpinnerMyList.KEY_VIEW_ITEM_SORT, so a flip made here
 * persists for later visits.
 */
package lib.wordbit.userdelivery

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.wordbit.R

/**
 * Every memo card of the given "type", in the stored sort order; a tap edits a card and the sort
 * button flips the order. It always returns RESULT_CANCEL, so the caller reloads its list.
 */
class UserListActivity : AppCompatActivity() {

    private lateinit var type: String
    /**
     * Matches the adapter row for row and is replaced on every load.
     */
    private var items: List<UserContent> = emptyList()

    /**
     * Reloads whatever result the edit screen returns, cancel included.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_user_list)
        type = intent.getStringExtra("type") ?: "goal"
        // RESULT_CANCEL is RESULT_FIRST_USER + 1, which is 1 + 1 = 2, a different code from
        // RESULT_CANCELED. It is set first, so every way of leaving returns it.
        setResult(RESULT_CANCEL)
        findViewById<ListView>(R.id.list_user_content)!!.setOnItemClickListener { _, _, position, _ ->
            editLauncher.launch(
                Intent(this, UserEditActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("user_content", items[position])
            )
        }
        findViewById<TextView>(R.id.btn_user_sort)!!.setOnClickListener {
            val sort = SharedPreferenceManager.getInt(SpinnerMyList.KEY_VIEW_ITEM_SORT, 0)
            // Flips 0 to 1 and any other value to 0, so a stored 5 would also become 0.
            SharedPreferenceManager.putInt(SpinnerMyList.KEY_VIEW_ITEM_SORT, if (sort == 0) 1 else 0)
            load()
        }
        load()
    }

    private fun load() {
        // A stored 0, or no value at all, gives DESC (newest first); any other value gives ASC.
        val order = if (SharedPreferenceManager.getInt(SpinnerMyList.KEY_VIEW_ITEM_SORT, 0) == 0)
            UserRepository.ORDER.DESC else UserRepository.ORDER.ASC
        lifecycleScope.launch {
            items = withContext(Dispatchers.IO) { userRepository.getItems(type, order) }
            // A new adapter is built on every load and shows only each card's content text.
            findViewById<ListView>(R.id.list_user_content)!!.adapter =
                ArrayAdapter(this@UserListActivity, android.R.layout.simple_list_item_1, items.map { it.content })
        }
    }

    companion object {
        const val RESULT_CANCEL = android.app.Activity.RESULT_FIRST_USER + 1
    }
}
