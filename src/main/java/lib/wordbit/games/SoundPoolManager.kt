/*
 * Loads every Sound's raw resource into one SoundPool at construction and plays them by enum
 * value; release() frees the pool.
 */
package lib.wordbit.games

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes
import lib.wordbit.R

/** The short effect sounds of the word-search games. */
class SoundPoolManager(context: Context) {

    enum class Sound(@RawRes val resId: Int) {
        Correct(R.raw.game_correct),
        Incorrect(R.raw.game_incorrect),
    }

    /**
     * At most two effects play at the same time.
     */
    private val pool = SoundPool.Builder()
        .setMaxStreams(2)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        )
        .build()

    /**
     * Loading runs in the background, so the ids exist at once, but a sound played before its load
     * finishes is not heard.
     */
    private val soundIds = Sound.values().associateWith { pool.load(context, it.resId, 1) }

    fun play(sound: Sound) {
        // Plays at full volume on both channels, with priority 1, no loop and normal rate.
        // getValue cannot miss, since every enum value was loaded.
        pool.play(soundIds.getValue(sound), 1f, 1f, 1, 0, 1f)
    }

    fun release() {
        pool.release()
    }
}
