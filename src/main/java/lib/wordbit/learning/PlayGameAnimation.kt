/*
 * Plays the game button's progress animation for type; returns early when the binding or button is
 * null.
 */
package lib.wordbit.learning

import lib.wordbit.games.playToProgress

internal suspend fun LearnFragment.playGameAnimation(type: Int): Unit {
    val binding = _binding ?: return
    (binding.btnPlayGame ?: return).playToProgress(type)
}
