package lib.wordbit.aichat.data.network

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.wordbit.aichat.data.model.FirebasePromptModel
import lib.wordbit.aichat.data.model.GptSpareKeys
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class GptConnection {

    companion object {

        /** The chat server; the system property gpt.base_url points it elsewhere (read when the client is built). */
        private val BASE_GPT_URL: String
            get() = System.getProperty("gpt.base_url", "https://api.openai.com/v1/chat/")
        private var instance: Retrofit? = null
        val gson: Gson = GsonBuilder().setLenient().create()
        /**
         * Both keys are assigned once, in the companion init on first use of GptConnection.
         */
        var promptChatApiKey: String

        var spareApiKey: GptSpareKeys

        // Remote Config에서 프롬프트 API키와 스페어 API키를 읽어옴
        init {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            // Fetching is asynchronous, so the reads below see the currently active values, which
            // may be defaults on first launch.
            mFirebaseRemoteConfig.fetchAndActivate()
            CLog.e("DEVTAG", "getApiKey")

            // Uses the last package segment, e.g. "a.b.wordbit" gives "gpt_prompt_wordbit_v2", the key
            // the cards' AI button and the prompts read.
            val key = BaseApplication2.getAppContext().packageName.split(".").run { "gpt_prompt_${this[this.size - 1]}_v2" }
            val jsonConfig = mFirebaseRemoteConfig.getString(key)
            // Gson returns null for empty input, so a missing entry falls back to a default model.
            val firebaseChatModel = Gson().fromJson(jsonConfig, FirebasePromptModel::class.java) ?: FirebasePromptModel()
            promptChatApiKey = firebaseChatModel.apiKey

            val sparekeys = mFirebaseRemoteConfig.getString("gpt_spare_api_key")
            spareApiKey = Gson().fromJson(sparekeys, GptSpareKeys::class.java) ?: GptSpareKeys("", "", "")
            CLog.e("DEVTAG", "spareKeys loaded")
        }

        /** retrofit instance 생성 */
        private fun getRetrofitInstance(): Retrofit {
            // Built once and reused until removeRetrofitInstance() clears it.
            if (instance == null) {
                val client = provideHttpClient()
                instance = Retrofit.Builder()
                    .baseUrl(BASE_GPT_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build()
            }
            return instance!!
        }

        /**
         * 공통으로 사용할 OkHttpClient 생성
         * Content-Type 헤더를 추가하는 Interceptor 정의
         *
         * @return Content-Type 헤더 Interceptor가 포함된 OkHttpClient
         */
        private fun provideHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .apply {
                    // Adds Content-Type to every request and keeps its method and body unchanged.
                    addInterceptor { chain ->
                        val original = chain.request()
                        val updated = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .method(original.method, original.body)
                            .build()
                        chain.proceed(updated)
                    }
                }
                .build()
        }

        /** retrofit interface 지정한 인터페이스를 Retrofit instance로 초기화 */
        fun getService(): GptInterface {
            return getRetrofitInstance().create(GptInterface::class.java)
        }

        // 필요한 경우 retrofit instance 제거
        fun removeRetrofitInstance() {
            // The next getService() call builds a new Retrofit with a new OkHttpClient.
            instance = null
        }
    }
}
