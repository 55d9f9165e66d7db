package lib.wordbit.learning

import lib.wordbit.games.playAndAwait

internal suspend fun LearnFragment.playGameAnimation(type: Int): Unit {
    // Returns without playing if the binding or its btnPlayGame is null.
    val binding = _binding ?: return
    playAndAwait(
        binding.btnPlayGame ?: return,
        type
    )
}
