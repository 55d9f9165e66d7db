/*
 * Keeps the one DialogFragment shown through it in dialog. showPermissionPopup returns early while
 * that fragment is added, and the fragment clears the field in onDestroy only if it is still the
 * one held. skipSimple is a flag held here for other code to read.
 */
package lib.wordbit.popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import lib.page.core.util.Utils
import lib.wordbit.R

/**
 * The app's one-button popups. One popup shows at a time: the one shown is kept until the screen
 * clears it (setDialog(null)) or it is dismissed.
 */
object Popup {

    interface Listener1Button {
        fun onClick()
    }

    private var dialog: DialogFragment? = null

    /** Whether the simple meaning is skipped; kept in step with DataManager's setting. */
    var skipSimple: Boolean = false
        private set

    fun setDialog(dialog: DialogFragment?) {
        this.dialog = dialog
    }

    fun setSkipSimple(skip: Boolean) {
        skipSimple = skip
    }

    /** Explains the lock-screen permission of the phone maker (Xiaomi or Huawei); OK runs the listener. */
    fun showPermissionPopup(fm: FragmentManager, status: Utils.LockPermissionStatus, listener: Listener1Button) {
        // A held dialog that is no longer added, such as one already dismissed, does not block a
        // new popup.
        if (dialog?.isAdded == true) return
        val popup = PermissionPopup().apply {
            // Any status other than STATUS_HUAWEI_OS gets the other phone maker's text.
            message = if (status == Utils.LockPermissionStatus.STATUS_HUAWEI_OS) R.string.popup_permission_huawei
            else R.string.popup_permission_xiaomi
            this.listener = listener
        }
        setDialog(popup)
        popup.show(fm, "PermissionPopup")
    }

    class PermissionPopup : DialogFragment() {
        var message: Int = R.string.popup_permission_xiaomi
        var listener: Listener1Button? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onClick() }
                .create()

        override fun onDestroy() {
            super.onDestroy()
            // The identity check keeps a newer popup, set after this one, from being cleared.
            if (Popup.dialog === this) setDialog(null)
        }
    }
}
