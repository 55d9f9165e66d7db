/*
 * Builds a list screen once, in onCreate. The level comes from the intent, or by default from the
 * current learn level, and EditedDataManager gives that level's items. Each item becomes one text
 * row, and nothing updates after creation.
 */
package lib.wordbit.editedlist

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager

/**
 * The items of one edited list ("edit_level", see EditedItems.Level; without it the learn level
 * studied), each with its meanings.
 */
class EditedListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edited_list)

        val level = intent.getIntExtra("edit_level", DataManager.getLearnLevel().toInt())
        val items = EditedDataManager.itemsOf(level)
        findViewById<TextView>(R.id.text_edited_count)!!.text = items.size.toString()
        // Rows are plain strings; an item with no data or no meanings shows its content followed
        // by two spaces only.
        findViewById<ListView>(R.id.list_edited)!!.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1,
            items.map { "${it.content}  ${it.data?.meanings?.joinToString(", ") ?: ""}" }
        )
    }
}
