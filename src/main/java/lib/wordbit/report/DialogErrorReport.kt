/*
 * The caller sets the item (possibly null), then calls show. Send packs the id and the typed text
 * into a Bundle for EventLogger and shows a toast; cancel closes the dialog without sending any
 * event.
 */
package lib.wordbit.report

import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.data3.Item3

/**
 * Error report for one item: the user writes what is wrong and sends it. Sending records the
 * report as an analytics event with the item id.
 */
class DialogErrorReport {
    private var item: Item3? = null

    fun setItem(item: Item3?) {
        this.item = item
    }

    /** Shows on the current activity; does nothing when none is running. */
    fun show() {
        // When no activity is current, the report dialog is not shown at all.
        val activity = AppManager.getCurrentActivity() ?: return
        val input = EditText(activity)
        input.hint = activity.getString(R.string.report_error_hint)
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.report_error_title))
            .setMessage(item?.content)
            .setView(input)
            .setPositiveButton(R.string.report_error_send) { _, _ ->
                val params = Bundle()
                // Both fields are read at click time; a null item sends -1 as its id.
                params.putInt("item_id", item?.id ?: -1)
                // Empty text is still sent.
                params.putString("text", input.text.toString())
                EventLogger.sendEventLog("report_error", params)
                Toast.makeText(activity, R.string.report_error_sent, Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
