/*
 * Waits until the fragment is at least started, then launches a coroutine that feeds each latest
 * quizStarted() value to the play-game button's start while the view lifecycle is started.
 */
package lib.wordbit.quiz.quiz

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.wordbit.games.quizStarted
import lib.wordbit.games.start
import lib.wordbit.quiz.QuizFragment

suspend fun CoroutineScope.observeQuizStarted(fragment: QuizFragment, container: Container) {
    fragment.withStarted {
        runCatching {
            // Launch failures are swallowed by runCatching, and exceptions inside the coroutine by
            // the empty handler.
            fragment.viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                //자동으로 다시 갱신되니까 편하내.
                quizStarted().flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle).collectLatest {
                    container.binding.btnPlayGame.start(it)
                }
            }
        }
    }
}
