/*
 * Holds one Boolean, isShow, true by default, and has no behavior of its own.
 */
package lib.wordbit.events

class ExampleQuizEvent(val isShow: Boolean = true)
