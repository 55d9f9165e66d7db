package lib.page.core.connection

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/** The core's HTTP services. Each call names its full address, so the base URL is only a placeholder. */
class ConnectionUtil {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val adService: AdService = retrofit.create(AdService::class.java)

    interface AdService {
        /** The ad list at this address. */
        @GET
        fun requestAdList(@Url url: String): Call<AdData>
    }

    companion object {
        @JvmField
        val instance = ConnectionUtil()
    }
}
