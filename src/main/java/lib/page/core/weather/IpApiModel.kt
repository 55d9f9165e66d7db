package lib.page.core.weather

/** The geo-IP answer: status "success" with the caller's coordinates. */
data class IpApiModel(
    val status: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0
)
