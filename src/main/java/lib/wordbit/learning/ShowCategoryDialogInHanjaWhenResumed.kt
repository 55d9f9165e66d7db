/*
 * Waits until the fragment's view is resumed, then shows the category dialog, if one is given. Any
 * exception thrown while showing it is caught and dropped.
 */
package lib.wordbit.learning

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import lib.wordbit.category.DialogCategory

internal suspend fun LearnFragment.showCategoryDialogInHanjaWhenResumed(
    scope: CoroutineScope,
    category: DialogCategory?
) {

    viewLifecycleOwner.withResumed {
        scope.runCatching {
            category?.show(childFragmentManager, "CategoryDialog")
        }
    }

}
