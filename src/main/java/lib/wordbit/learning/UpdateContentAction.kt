/*
 * Function object that launches the content layout update on the main thread in the view's
 * lifecycle scope. The scope ties the work to the view's lifetime.
 */
package lib.wordbit.learning

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdateContentAction(private val fragment: LearnFragment) : Function0<Unit> {

    override fun invoke() {
        // Errors while measuring are ignored.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ ->
        }) {
            fragment.updateContentLayout()
        }

    }
}
