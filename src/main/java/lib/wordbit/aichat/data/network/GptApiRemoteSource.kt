/*
 * Sends one chat request and turns the server's line-by-line streamed reply into a flow of
 * ResponseFormat items, starting with a loading item. On success, each "data:" line is parsed with
 * Gson into a ChatGPTResponse and emitted as success, the "[DONE]" marker becomes an end item, and
 * other lines are skipped. A 401 becomes an authorize error and other HTTP failures become an
 * error holding the error body. The block runs on Dispatchers.IO, so the blocking execute() and
 * stream reads stay off the collector's thread.
 */
package lib.wordbit.aichat.data.network

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lib.page.core.util.CLog
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.util.ResponseFormat

class GptApiRemoteSource {

    suspend operator fun invoke(requestData: ChatRequestModel, apiKey: String): Flow<ResponseFormat<ChatGPTResponse?>> = flow {
        try {
            emit(ResponseFormat.loading())
            val result = GptConnection.getService().requestChat("Bearer $apiKey", requestData).execute()

            if (result.isSuccessful) {
                // With no body the flow ends silently after the loading item, with no end or error
                // item.
                val readStream = result.body()?.byteStream() ?: return@flow
                val readStreamReader = readStream.bufferedReader()

                // 스트리밍 응답을 한 줄씩 읽어 "data:" 항목을 처리
                readStreamReader.useLines { lines ->
                    lines.forEach { line ->
                        try {
                            when {
                                // This check must come before the "data:" prefix test, because
                                // "data: [DONE]" also has that prefix and is not JSON.
                                line == "data: [DONE]" -> emit(ResponseFormat.end())
                                line.startsWith("data:") -> {
                                    try {
                                        // For example "data: {...}" becomes "{...}" before
                                        // parsing.
                                        val chatResponse = Gson().fromJson(
                                            line.replace("data:", "").trim(),
                                            ChatGPTResponse::class.java
                                        )
                                        emit(ResponseFormat.success(chatResponse))
                                    } catch (e: Exception) {
                                        // A bad line emits an error, but reading goes on with the
                                        // next line.
                                        emit(ResponseFormat.error("${e.message}"))
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            emit(ResponseFormat.error("${e.message}"))
                        }

                    }
                }
            } else {
                if (result.code() == 401) {
                    emit(ResponseFormat.authorizeError("Unauthorized access. Please check your API key."))
                } else {
                    // If there is no error body, the template yields the text "null".
                    emit(ResponseFormat.error("${result.errorBody()?.string()}"))
                }

                CLog.d("DEVTAG_0224", "errorbody -> ${result.errorBody()}")
            }
        } catch (e: Exception) {
            // Network and stream failures are recorded and end the flow with an error item.
            FirebaseCrashlytics.getInstance().recordException(e)
            emit(ResponseFormat.error("${e.message}"))
        }
    }.flowOn(Dispatchers.IO)
}
