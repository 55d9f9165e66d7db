package lib.page.core.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Binds the user's memo card into the "my memo" bubble. */
object UserBindingAdapter {

    /** Shows [content]'s text in [view] when [show] is on and there is a memo; else hides it. */
    @JvmStatic
    fun bindMyMemo(view: View, show: Boolean, content: UserContent?) {
        if (!show || content == null || content.content.isBlank()) {
            view.visibility = View.GONE
            return
        }
        val text = view as? TextView
            ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()
                    ?: TextView(view.context).also { group.addView(it) }
            }
        text?.text = content.content
        view.visibility = View.VISIBLE
    }
}
