package lib.wordbit.quiz.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

// Once the fragment is resumed, continue in the scope of its view lifecycle.
internal suspend fun Container.initializeResumed(fragment: Fragment) {
    fragment.lifecycle.withResumed {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            initializeViewResumed(fragment)
        }
    }
}
