/*
 * Flagged words are persisted by merging each one into a JSON list stored under one preference
 * key. Collected words arrive through emit, which hands them to saveFlaggedWord; that reads the
 * stored list, adds the word and writes the whole collection back.
 */
package lib.wordbit.games

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.SharedPreferenceManager

object FlaggedWordSaver : FlowCollector<FlaggedWord> {

  override suspend fun emit(word: FlaggedWord) {
    saveFlaggedWord(word)
  }

  suspend fun saveFlaggedWord(word: FlaggedWord) {
    // An itemId of -1 is dropped without touching storage.
    if (word.itemId == -1) return

    val sharedPreferences = SharedPreferenceManager.getPreferences()

    val flaggedWordsString = sharedPreferences.getString("FLAGGED_WORDS", null)
    val gson = Gson()
    val currentFlaggedWords: MutableSet<FlaggedWord> = mutableSetOf()
    // Before anything is saved the stored string is null, and Gson returns null for it, hence the
    // empty-list fallback below.
    val flaggedWordsList: List<FlaggedWord>? =
      gson.fromJson(flaggedWordsString, object : TypeToken<List<FlaggedWord>>() {}.type)
    currentFlaggedWords.addAll(flaggedWordsList ?: listOf())
    // The set drops a word only if FlaggedWord equality matches one already stored.
    currentFlaggedWords.add(word)
    val updatedFlaggedWordsString = gson.toJson(currentFlaggedWords)

    // commit = true writes synchronously and blocks the calling thread until it finishes.
    sharedPreferences.edit(commit = true) {
      putString("FLAGGED_WORDS", updatedFlaggedWordsString)
    }
  }
}
