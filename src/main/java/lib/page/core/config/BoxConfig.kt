package lib.page.core.config

/** What a launch from the box does after the weather screen. */
object BoxConfig {
    /** The full-screen ad action shown after a box launch. */
    fun afterBoxAdAction(): String = "box_weather_complete"

    /** Preference (Boolean, default true): true skips that ad after a box launch. */
    fun keySkipAdAfterBox(): String = "BOX_SKIP_AD_AFTER_WEATHER"
}
