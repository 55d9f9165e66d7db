/*
 * Holds what the result dialog shows: the round's words, which the caller fills in insertion
 * order, and the stored result as a state flow that starts null.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lib.wordbit.games.saves.ScoreData

/** A finished round as stored, with the best stored round. */
data class GameResult(val score: ScoreData, val best: ScoreData)

/** What the result dialog shows: the round's words and its stored result. */
class CrosswordGameResultViewModel : ViewModel() {

    /** Each word of the round: its item id, meaning and whether it was found. */
    val quizMap: MutableMap<String, Triple<Int, String, Boolean>> = linkedMapOf()

    private val _result = MutableStateFlow<GameResult?>(null)
    val result: StateFlow<GameResult?> = _result

    /** Takes the result that [data] gives once it is stored. */
    fun loadResultData(data: Flow<GameResult>) {
        // Cleared first so that nothing from an earlier load shows until the new flow emits; each
        // call starts a collector that lives as long as this view model.
        _result.value = null
        viewModelScope.launch { data.collect { _result.value = it } }
    }
}
