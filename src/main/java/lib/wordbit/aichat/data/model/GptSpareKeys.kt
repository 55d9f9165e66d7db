package lib.wordbit.aichat.data.model

/** The spare API keys of Remote Config's gpt_spare_api_key, tried in turn after a 401. */
data class GptSpareKeys(
    val firstSparekey: String,
    val secondSparekey: String,
    val thirdSparekey: String
)
