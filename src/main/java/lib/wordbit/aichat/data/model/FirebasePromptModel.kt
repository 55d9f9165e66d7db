/*
 * Holds chat settings mapped by Gson from snake_case JSON names: a model name, a key and five
 * prompt texts.
 */
package lib.wordbit.aichat.data.model

import com.google.gson.annotations.SerializedName

/**
 * With every property defaulted, Kotlin adds a no-argument constructor, so fields absent from JSON
 * keep these defaults.
 */
data class FirebasePromptModel(
    @SerializedName("gpt_model")
    var gptModel: String = "gpt-3.5-turbo-0125",

    @SerializedName("api_key")
    var apiKey:String = "",

    @SerializedName("step_element_prompt")
    var stepElementPrompt: String = "",

    @SerializedName("step_word_prompt")
    var stepWordPrompt: String = "",

    @SerializedName("step_pattern_prompt")
    var stepPatternPrompt: String = "",

    @SerializedName("step_one_prompt")
    var stepOnePrompt:String = "",

    @SerializedName("step_continue_prompt")
    var stepContinuePrompt:String = ""
)
