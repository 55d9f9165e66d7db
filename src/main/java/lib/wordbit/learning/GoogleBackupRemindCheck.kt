/*
 * Shows the backup reminder when newCount exceeds remindCount but stays below 900.
 */
package lib.wordbit.learning

internal fun LearnFragment.checkGoogleBackupRemind(newCount: Int, remindCount: Int) {
    val isRemindRequired = (newCount > remindCount && newCount < 900)
    if (isRemindRequired) {
        showDialogGoogleBackupRemind()
    }
}
