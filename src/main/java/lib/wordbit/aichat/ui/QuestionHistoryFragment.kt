package lib.wordbit.aichat.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.wordbit.R
import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.model.GroupState
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.utils.TagsHandler

/**
 * The stored answers about the screen's item, one conversation after another (the newest first),
 * each under a head with its date. A tap on an answer shows it again, without a request.
 */
class QuestionHistoryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_history_gpt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.btn_history_back).setOnClickListener { parentFragmentManager.popBackStack() }
        val list = view.requireViewById<RecyclerView>(R.id.list_history)
        list.layoutManager = LinearLayoutManager(requireContext())
        val host = activity as AiChatActivity
        val item = host.item
        viewLifecycleOwner.lifecycleScope.launch {
            val stored = withContext(Dispatchers.IO) {
                item?.let { DatabaseRepository.getInstance()?.getAllUserContentsByContentId(it.id)?.getOrNull() }
            }.orEmpty()
            stored.forEachIndexed { index, content ->
                content.isFirst = index == 0 || stored[index - 1].groupId != content.groupId
                content.groupState = if (content.question == item?.content) GroupState.START else GroupState.CONTINUE
            }
            view.requireViewById<View>(R.id.txt_history_empty).visibility = if (stored.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = HistoryAdapter(stored) { saveData ->
                host.addFragment("response", ResponseGptFragment::class.java, ResponseGptFragment.newInstance(saveData))
            }
        }
    }

    /** Rows: a date head before the first answer of each conversation, then the answers. */
    private class HistoryAdapter(
        contents: List<QuestionUserContent>,
        private val onClick: (QuestionUserContent) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val rows: List<Pair<Boolean, QuestionUserContent>> =
            contents.flatMap { if (it.isFirst == true) listOf(true to it, false to it) else listOf(false to it) }

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int) = if (rows[position].first) TYPE_SEPARATOR else TYPE_CONTENT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == TYPE_SEPARATOR) R.layout.item_question_user_content_separator
            else R.layout.item_question_user_content
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (separator, content) = rows[position]
            val view = holder.itemView
            if (separator) {
                view.requireViewById<TextView>(R.id.txt_history_date).text =
                    DateFormat.format("yyyy-MM-dd HH:mm", content.date)
                return
            }
            val indent = if (content.groupState == GroupState.CONTINUE) view.resources.displayMetrics.density * 24 else 0f
            view.setPaddingRelative(indent.toInt() + view.paddingEnd, view.paddingTop, view.paddingEnd, view.paddingBottom)
            view.requireViewById<TextView>(R.id.txt_history_question).text = content.question
            view.requireViewById<TextView>(R.id.txt_history_response).text = TagsHandler.plainTags(content.response)
            view.setOnClickListener { onClick(content) }
        }

        companion object {
            const val TYPE_SEPARATOR = 0
            const val TYPE_CONTENT = 1
        }
    }

    companion object {
        fun newInstance() = QuestionHistoryFragment()
    }
}
