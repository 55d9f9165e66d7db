package lib.page.core.weather

/** The weather server's answer for one location: the place's name, the temperature in Celsius and the condition. */
data class WeatherModel(
    val place: String = "",
    val temp: Double = 0.0,
    val condition: String = ""
)
