/*
 * Dismisses the tutorial dialog found by the activity's tag and ignores a missing or non-dialog
 * fragment. State loss is allowed, so this can run after onSaveInstanceState.
 */
package lib.wordbit.games

import androidx.fragment.app.DialogFragment

/** The infinity screen's tutorial dialog, closed by its buttons. */
object OnCreateTutorialCallbacks {

    fun hideTutorial(activity: AlphaCrossInfinityActivity) {
        (activity.supportFragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
