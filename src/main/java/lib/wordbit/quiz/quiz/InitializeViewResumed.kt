package lib.wordbit.quiz.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Waits until the view lifecycle is resumed, then runs on the main thread with all
// exceptions of the launched block ignored.
internal suspend fun Container.initializeViewResumed(fragment: Fragment) {
    fragment.viewLifecycleOwner.lifecycle.withResumed {
        // Runs on the view scope; anything isGameHelpVisible throws goes to LaunchExceptionHandler
        // and is dropped.
        fragment.viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.Main + LaunchExceptionHandler(CoroutineExceptionHandler)
        ) {
            isGameHelpVisible()
        }
    }
}
