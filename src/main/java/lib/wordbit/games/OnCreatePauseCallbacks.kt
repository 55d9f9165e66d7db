/*
 * Dismisses the pause dialog found by the activity's tag and does nothing when none is showing.
 * State loss is allowed, so this also works after the activity's state is saved.
 */
package lib.wordbit.games

import androidx.fragment.app.DialogFragment

/** The infinity screen's pause dialog, closed by its buttons. */
object OnCreatePauseCallbacks {

    fun dismissPause(activity: AlphaCrossInfinityActivity) {
        (activity.supportFragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
