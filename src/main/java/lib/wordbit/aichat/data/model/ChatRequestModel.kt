package lib.wordbit.aichat.data.model

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import lib.page.core.BaseApplication2
import lib.wordbit.data.data3.Item3

/** The body of a streamed chat-completions request. */
data class ChatRequestModel(
    val model: String,
    val messages: List<MessageModel>,
    val stream: Boolean = true
) {
    companion object {
        /** The prompts of Remote Config, under the key the cards' AI button reads too. */
        private fun promptModel(): FirebasePromptModel {
            val key = "gpt_prompt_" + BaseApplication2.getAppContext().packageName.split(".").last() + "_v2"
            val json = FirebaseRemoteConfig.getInstance().getString(key)
            return runCatching { Gson().fromJson(json, FirebasePromptModel::class.java) }.getOrNull()
                ?: FirebasePromptModel()
        }

        /** The first question about an item: the prompt of its type, then the item's text. */
        fun getStepOnePrompt(content: String, type: Item3.TYPE): ChatRequestModel {
            val model = promptModel()
            val prompt = when (type) {
                Item3.TYPE.WORD -> model.stepWordPrompt
                Item3.TYPE.PATTERN -> model.stepPatternPrompt
                Item3.TYPE.ELEMENTRY -> model.stepElementPrompt
                else -> model.stepOnePrompt
            }
            return ChatRequestModel(
                model.gptModel,
                listOf(MessageModel("system", prompt), MessageModel("user", content))
            )
        }

        /** A follow-up question: the continue prompt, the earlier questions and answers, then the new question. */
        fun getContinuePrompt(input: String, history: List<MessageModel>): ChatRequestModel {
            val model = promptModel()
            return ChatRequestModel(
                model.gptModel,
                listOf(MessageModel("system", model.stepContinuePrompt)) + history + MessageModel("user", input)
            )
        }
    }
}
