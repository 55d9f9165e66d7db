/*
 * Has no fields or methods; an instance carries nothing but its type.
 */
package lib.wordbit.events

class InfoboxSizeEvent
