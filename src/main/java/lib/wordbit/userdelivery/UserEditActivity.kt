/*
 * Shows one text field with save and remove buttons; the remove button appears only when a card
 * was passed in. Save ignores blank text, writes on the IO dispatcher, and then sets the result
 * and finishes on the main thread. For a new card, the returned extra is the value insert returns;
 * for an edit, it is the updated copy. Remove deletes by id and returns the card as it was
 * received.
 */
package lib.wordbit.userdelivery

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.user.UserContent
import lib.wordbit.R
import lib.wordbit.utils.Extensions

/**
 * Writes a new memo card of the given "type", or edits the "user_content" passed in. Saving
 * returns RESULT_OK with "user_content" and "is_new"; removing returns it with "is_remove".
 */
class UserEditActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_user_edit)
        // A missing type falls back to "goal". The type is only used for new cards; an edited card
        // keeps its own.
        val type = intent.getStringExtra("type") ?: "goal"
        val editing = Extensions.getParcelableExtraCompat(intent, "user_content", UserContent::class.java)
        val text = findViewById<EditText>(R.id.edit_user_content)!!
        text.setText(editing?.content ?: "")
        val remove = findViewById<View>(R.id.btn_user_remove)!!
        remove.visibility = if (editing == null) View.GONE else View.VISIBLE

        findViewById<View>(R.id.btn_user_save)!!.setOnClickListener {
            val content = text.text.toString()
            // Text that is empty or only whitespace is not saved, and the screen stays open.
            if (content.isBlank()) return@setOnClickListener
            lifecycleScope.launch {
                val saved = withContext(Dispatchers.IO) {
                    // The value insert returns is what is passed back to the caller, not the
                    // UserContent built here.
                    if (editing == null) userRepository.insert(UserContent(type = type, content = content))
                    else editing.copy(content = content).also { userRepository.update(it) }
                }
                // is_new is true only when no card was passed in.
                setResult(RESULT_OK, Intent().putExtra("user_content", saved).putExtra("is_new", editing == null))
                finish()
            }
        }
        remove.setOnClickListener {
            // With no card to remove, the click does nothing.
            val item = editing ?: return@setOnClickListener
            lifecycleScope.launch {
                withContext(Dispatchers.IO) { userRepository.delete(item.id) }
                setResult(RESULT_OK, Intent().putExtra("user_content", item).putExtra("is_remove", true))
                finish()
            }
        }
    }
}
