package lib.wordbit.aichat.data

import kotlinx.coroutines.flow.Flow
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichat.util.ResponseFormat

class GptApiRemoteRepository(private val remoteSource: GptApiRemoteSource) {
    suspend operator fun invoke(request: ChatRequestModel, apiKey: String): Flow<ResponseFormat<ChatGPTResponse?>> =
        remoteSource(request, apiKey)
}
