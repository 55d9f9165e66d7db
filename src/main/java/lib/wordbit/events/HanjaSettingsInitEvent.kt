/*
 * Has no fields or behavior; only its type tells it apart.
 */
package lib.wordbit.events

class HanjaSettingsInitEvent
