/*
 * Suspends until the view lifecycle is resumed, then opens the category dialog.
 */
package lib.wordbit.learning

import androidx.lifecycle.withResumed

internal suspend fun LearnFragment.showCategoryDialogWhenResumed() {
    viewLifecycleOwner.lifecycle.withResumed {
        categoryDialogShow(true)
    }

}
