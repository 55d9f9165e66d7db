/*
 * Carries one of seven setting kinds, declared in the companion's nested enum.
 */
package lib.wordbit.events

class HanjaSettingsEvent(val type: HanjaSettingsType) {
    companion object {
        enum class HanjaSettingsType { SHOW_LEARNED, SHOW_HANJA, SHOW_REDI, SHOW_MEAN, SHOW_INFO, SHOW_IMG, SHOW_GRID }
    }
}
