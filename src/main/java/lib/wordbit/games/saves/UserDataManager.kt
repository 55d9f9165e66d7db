/*
 * Keeps the games' files in a games folder under the app's files dir, named after a random player
 * key created on first use. Scores are one JSON list per key, rewritten whole on every add. The
 * other save goes to whatever file name was last set, a value shared by all callers of the object.
 */
package lib.wordbit.games.saves

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import java.io.File
import java.util.UUID

/** One finished time-attack round. */
data class ScoreData(val foundCount: Int, val wordCount: Int, val durationMs: Long, val misses: Int, val playedAt: Long)

/**
 * The games' saves on this device, in files under the app's files dir named for the player's key:
 * the time attack's scores, and the save file a game chose with [setFileName].
 */
object UserDataManager {
    private const val KEY_USER = "GAME_USER_KEY"

    /**
     * Null until setFileName is called; until then save fails and load returns null.
     */
    private var fileName: String? = null

    /**
     * Calling mkdirs every time makes sure the folder exists, and does nothing when it already
     * does.
     */
    private fun dir(): File = File(BaseApplication2.getAppContext().filesDir, "games").apply { mkdirs() }

    /** The player's key on this device, made once. */
    fun getCurrentKey(): String =
        SharedPreferenceManager.getString(KEY_USER, null)
            ?: UUID.randomUUID().toString().also { SharedPreferenceManager.putString(KEY_USER, it) }

    private fun scoreFile(): File = File(dir(), "word_search_time_attack_${getCurrentKey()}.json")

    /** The stored scores, best first: more words found, then less time. */
    fun getScores(): List<ScoreData> {
        val file = scoreFile()
        if (!file.exists()) return emptyList()
        // The TypeToken keeps the element type for Gson, and an empty file parses to null, which
        // orEmpty turns into an empty list.
        val scores: List<ScoreData>? = Gson().fromJson(file.readText(), object : TypeToken<List<ScoreData>>() {}.type)
        // Example: (5 found, 60 s), (7, 90 s) and (5, 45 s) sort to 7/90 s, 5/45 s, 5/60 s.
        return scores.orEmpty().sortedWith(compareByDescending<ScoreData> { it.foundCount }.thenBy { it.durationMs })
    }

    /** Stores [score]; returns all scores, best first. */
    fun addScore(score: ScoreData): List<ScoreData> {
        // The sort is stable, so equal scores keep their stored order.
        val scores = (getScores() + score).sortedWith(compareByDescending<ScoreData> { it.foundCount }.thenBy { it.durationMs })
        scoreFile().writeText(Gson().toJson(scores))
        return scores
    }

    /** The save file that [save] and [load] use. */
    fun setFileName(name: String) {
        fileName = name
    }

    fun save(text: String) {
        // checkNotNull throws IllegalStateException when no file name was set.
        File(dir(), checkNotNull(fileName)).writeText(text)
    }

    /** Deletes the save file [name] of this device, if there is one. */
    fun deleteFile(name: String) {
        // A missing file just makes delete() return false, which is ignored.
        File(dir(), name).delete()
    }

    /** The saved text, or null when nothing was saved. */
    fun load(): String? = fileName?.let { File(dir(), it) }?.takeIf { it.exists() }?.readText()
}
