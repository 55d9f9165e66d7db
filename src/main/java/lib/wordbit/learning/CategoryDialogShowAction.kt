/*
 * Opens category selection when invoked: the Hanja dialog when the app constant enables it,
 * otherwise SelectCategoryActivity through the fragment's result launcher. runCatching swallows
 * any exception, such as requireContext failing on a detached fragment.
 */
package lib.wordbit.learning

import android.content.Intent

import kotlinx.coroutines.CoroutineScope

import lib.wordbit.AppManager
import lib.wordbit.category.SelectCategoryActivity

class CategoryDialogShowAction(
    private val scope: CoroutineScope,
    private val fragment: LearnFragment
) : () -> Unit {
    override fun invoke() {
        runCatching {
            when (AppManager.constants.useHanjaCategory) {
                true -> fragment.showCategoryDialogInHanja()
                else -> fragment.selectCategoryActivityContract.launch(
                    Intent(
                        fragment.requireContext(),
                        SelectCategoryActivity::class.java
                    )
                )
            }
        }
    }
}
