/*
 * Holds two plain constants with no behaviour of their own; callers choose one per utterance.
 */
package lib.wordbit.tts

/** How a new utterance treats what is playing: FLUSH replaces it, ADD plays after it. */
enum class QueueMode {
    FLUSH,
    ADD,
}
