package lib.wordbit.learning

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import kotlinx.coroutines.launch

// Waits until the view lifecycle is resumed, then runs the content update on the main thread.
internal fun LearnFragment.updateContentWhenResumed() {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.withResumed {
            // The update runs in its own coroutine rather than inside the withResumed block.
            UpdateContentAction(this@updateContentWhenResumed).invoke()
        }
    }
}
