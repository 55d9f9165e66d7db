/*
 * Holds one String, type, and has no behavior of its own.
 */
package lib.wordbit.events

class GuideEvent(val type: String)
