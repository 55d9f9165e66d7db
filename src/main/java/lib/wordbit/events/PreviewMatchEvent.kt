/*
 * Holds one Boolean, fromIcon, set at construction and never changed.
 */
package lib.wordbit.events

class PreviewMatchEvent(val fromIcon: Boolean)
