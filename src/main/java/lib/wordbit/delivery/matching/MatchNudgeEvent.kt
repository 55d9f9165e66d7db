/*
 * Posted on EventBus with type match when the matching board is cleared.
 */
package lib.wordbit.delivery.matching

class MatchNudgeEvent(val type: String)
