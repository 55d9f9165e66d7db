/*
 * An empty class with no fields and no methods, only its type.
 */
package lib.wordbit.events

class ModeChangeEvent
