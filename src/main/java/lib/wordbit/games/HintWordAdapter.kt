/*
 * Binds a list of HintWord to item_hint_word rows, each a single TextView showing the word and its
 * meanings, dimmed when the word was not found. submit replaces the whole list and redraws every
 * row.
 */
package lib.wordbit.games

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R

/** The stage's words with their meanings, as item_hint_word rows. */
class HintWordAdapter : RecyclerView.Adapter<HintWordAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var words: List<HintWord> = emptyList()

    fun submit(answers: List<HintWord>) {
        words = answers
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_hint_word, parent, false).root as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val word = words[position]
        // A missing item or missing meanings give empty parts, e.g. "apple  fruit, red", or just
        // the two spaces.
        holder.text.text = "${word.item?.content.orEmpty()}  ${word.item?.data?.meanings?.joinToString(", ").orEmpty()}"
        holder.text.alpha = if (word.isFound) 1f else 0.5f
    }

    override fun getItemCount(): Int = words.size
}
