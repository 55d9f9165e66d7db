/*
 * Holds the stage-clear word list as a mutable state flow that callers write directly. Because
 * StateFlow skips equal values, a new lastUpdateTime makes an unchanged list emit again.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import lib.wordbit.data.data3.Item3

/** A word of a cleared stage: its item, and whether it was found. */
data class HintWord(val id: Int, val isFound: Boolean, val item: Item3?)

/** The words listed on the stage-clear screen. */
class HintWordsViewModel : ViewModel() {

    data class State(val answers: List<HintWord>, val lastUpdateTime: Long)

    val state = MutableStateFlow(State(emptyList(), 0L))
}
