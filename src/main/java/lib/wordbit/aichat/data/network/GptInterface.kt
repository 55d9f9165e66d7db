package lib.wordbit.aichat.data.network

import lib.wordbit.aichat.data.model.ChatRequestModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming

interface GptInterface {
    /** The answer streams back as "data:" lines, so the body is read as it comes. */
    @Streaming
    @POST("completions")
    fun requestChat(
        @Header("Authorization") authorization: String,
        @Body body: ChatRequestModel
    ): Call<ResponseBody>
}
