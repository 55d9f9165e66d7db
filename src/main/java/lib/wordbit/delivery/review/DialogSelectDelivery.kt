/*
 * Inflates a fixed set of rows, one per DateReview type, and appends each list's item count from
 * DataManager.getReviewDataList. A row tap remembers the type and its count, then dismisses the
 * dialog. The result is delivered from onDestroyView, so the listener gets it whether the user
 * tapped a row or the close button.
 */
package lib.wordbit.delivery.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview

/**
 * Lets the user pick another review list. On dismiss the listener gets the picked DateReview type
 * (or null when closed) and how many items that list holds.
 */
class DialogSelectDelivery : DialogFragment() {
    private var dismissListener: ((Int?, Int) -> Unit)? = null
    private var picked: Int? = null
    private var pickedCount = 0

    fun addDismissListener(listener: (Int?, Int) -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_select_delivery, container, false)
        // A type absent from the review data counts as 0. With duplicate types, associate keeps
        // the last one.
        val counts = DataManager.getReviewDataList().associate { it.dateItem.type to it.items.size }
        val rows = listOf(
            R.id.select_today to DateReview.TODAY,
            R.id.select_yesterday to DateReview.YESTERDAY,
            R.id.select_week to DateReview.WEEKS,
            R.id.select_month to DateReview.MONTH,
            R.id.select_study to DateReview.STUDY,
            R.id.select_interval to DateReview.INTERVAL,
            R.id.select_setting to DateReview.OTHERS_DIALOG_SETTING
        )
        rows.forEach { (id, type) ->
            val row = root.findViewById<TextView>(id)!!
            val count = counts[type] ?: 0
            // The setting row shows no count, but a tap on it still reports its type.
            if (type != DateReview.OTHERS_DIALOG_SETTING) row.append(" ($count)")
            row.setOnClickListener {
                picked = type
                pickedCount = count
                dismiss()
            }
        }
        root.findViewById<View>(R.id.select_close)!!.setOnClickListener { dismiss() }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every teardown of the view, with picked null after a plain close. Nulling the
        // listener keeps a later teardown from reporting again.
        dismissListener?.invoke(picked, pickedCount)
        dismissListener = null
    }
}
