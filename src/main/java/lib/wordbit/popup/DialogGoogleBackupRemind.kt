/*
 * Shows dialog_google_backup_remind with an OK button that only dismisses it. Unlike
 * DialogExamGuide, it takes no activity argument.
 */
package lib.wordbit.popup

import android.os.Bundle
import android.view.View
import lib.wordbit.BaseDialog
import lib.wordbit.R

/**
 * Reminds the user, once the favourites grow past the remind count, to back their lists up.
 * Opens over the foreground activity.
 */
class DialogGoogleBackupRemind : BaseDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_google_backup_remind)
        findViewById<View>(R.id.btn_backup_remind_ok)?.setOnClickListener { dismiss() }
    }
}
