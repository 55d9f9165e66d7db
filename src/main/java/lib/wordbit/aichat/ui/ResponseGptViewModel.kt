/*
 * Streams an AI explanation for a study item into chatContent, or restores a saved answer from the
 * local database, and reports screen changes through a buffered Event channel. At creation it
 * checks the saved state: key "item" starts a first request, and key "item_save_db" restores a
 * history entry with its spans rebuilt by applySpans. After each finished answer, requestGptApi
 * enqueues a GptWorker job and appends the question and answer to continueAssistantList, which
 * follow-up prompts carry. It also stores the pair under a shared group id. Ratings, opinions and
 * follow-up questions update a Firestore document keyed by date, device id and a stored index.
 */
package lib.wordbit.aichat.ui

import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.firestore.FirebaseFirestore

import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.aichat.GptWorker
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.GptApiRemoteRepository
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.model.MessageModel
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.data.network.GptConnection
import lib.wordbit.aichat.util.BgTagHandler
import lib.wordbit.aichat.util.Status
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.utils.TagsHandler

class ResponseGptViewModel(
    private val repository: GptApiRemoteRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * May be null; every database step returns early when it is, so storing and group lookup are
     * then skipped without an error.
     */
    private val userDBRepository = DatabaseRepository.getInstance()

    /**
     * Each update puts a new builder into the flow rather than changing the one already held.
     */
    private val _chatContent = MutableStateFlow(SpannableStringBuilder())
    val chatContent: StateFlow<SpannableStringBuilder> = _chatContent

    private val bgTagHandler = BgTagHandler()

    /**
     * Buffered, so sends from IO coroutines do not wait for a collector until the buffer fills;
     * receiveAsFlow hands each event to only one collector.
     */
    private val _eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = _eventChannel.receiveAsFlow()

    /**
     * Holds the follow-up question shown above the answer; set by requestContinueChatPrompt, and
     * on history load when the stored question differs from the item's content.
     */
    private val _lastRequestQuestion = MutableStateFlow<String>("")
    val lastRequestQuestion = _lastRequestQuestion.asStateFlow()

    // history로 부터 불러왔을때 아이템
    private val _curItem3 = MutableStateFlow<Item3?>(null)
    val curItem3 = _curItem3.asStateFlow()

    /**
     * Starts true; a history load sets it false unless the entry is the newest of its group, and
     * each finished stream sets it true again.
     */
    private val _canShowContinue = MutableStateFlow<Boolean>(true)
    val canShowContinue: StateFlow<Boolean> = _canShowContinue.asStateFlow()

    /**
     * Alternating user and assistant messages passed to getContinuePrompt; it grows by two per
     * finished answer and is filled from the whole group when a newest history entry loads.
     */
    private val continueAssistantList = mutableListOf<MessageModel>()


    /**
     * Int.MAX_VALUE means no group yet: the first insert then uses group 0 and adopts the id the
     * database returns, and a history load sets it directly so new rows join that group.
     */
    private var lastGroupId = Int.MAX_VALUE

    /**
     * Each call launches its own coroutine on Dispatchers.IO, so they may run in parallel and
     * finish in any order; the first two return early unless their saved-state key is present.
     */
    init {
        bgTagHandler.setLogging(true)
        requestFirstGptApi()
        loadHistoryItem()
        checkToolTip()
        showAnimalLottie()
    }


    /**
     * Pairs are always added user first, then assistant, keeping the list in the order a chat
     * prompt expects.
     */
    private fun addAssistantList(question: String, explanation: String) {
        continueAssistantList.add(MessageModel("user", question))
        continueAssistantList.add(MessageModel("assistant", explanation))
    }

    /**
     * The flag is stored before the event is sent, so the tooltip event goes out only while the
     * stored flag is still false.
     */
    private fun checkToolTip() = viewModelScope.launch(Dispatchers.IO) {
        val guideTooltip = SharedPreferenceManager.getBoolean("IS_SHOW_AI_GUIDE_BUBBLE", false)
        if (guideTooltip.not()) {
            SharedPreferenceManager.putBoolean("IS_SHOW_AI_GUIDE_BUBBLE", true)

            _eventChannel.send(Event.ShowToolTip)
        }

    }

    /**
     * Copies the current content, appends one character and emits the copy.
     */
    private suspend fun emitChatChar(data: Char) {
        val builder = SpannableStringBuilder(_chatContent.value)
        builder.append(data)
        _chatContent.emit(builder)
    }

    /**
     * retryCount 0, or any value above 3, uses returnKey; 1 to 3 pick the first, second and third
     * spare keys, so the third retry uses thirdSparekey.
     */
    private fun getSpareKey(retryCount: Int, returnKey: String = GptConnection.promptChatApiKey) =
        when (retryCount) {
            1 -> GptConnection.spareApiKey.firstSparekey
            2 -> GptConnection.spareApiKey.secondSparekey
            3 -> GptConnection.spareApiKey.thirdSparekey
            else -> returnKey
        }

    /**
     * The stored meaning is the item's first meaning with tags stripped, or empty without one;
     * contentId is 0 without an item. Example: the first answer on a fresh screen is inserted with
     * groupId 0, and if the returned row holds groupId 17, later answers here use 17.
     */
    private suspend fun insertQuestionUserContent(item: Item3?, answer: String, question: String?) {
        val content = item?.data?.meanings?.getOrNull(0) ?: ""
        val noneTagContent = TagsHandler.plainTags(content)
        val dao = userDBRepository ?: return
        val result = dao.insertQuestionUserContent(
            QuestionUserContent(
                question = question,
                response = answer,
                groupId = if (lastGroupId == Int.MAX_VALUE) 0 else lastGroupId,
                contentId = item?.id ?: 0,
                meaning = noneTagContent
            )
        )
        if (result.isSuccess) {
            result.getOrNull()?.let {
                if (lastGroupId == Int.MAX_VALUE) {
                    lastGroupId = it.groupId
                }
            }
        }
    }

    private fun loadHistoryItem() = viewModelScope.launch(Dispatchers.IO) {
        val historyContent =
            savedStateHandle.get<QuestionUserContent>("item_save_db") ?: return@launch
        // The item is looked up by the stored contentId; a question differing from the item's
        // content marks a follow-up entry, so only then is it shown as the last question.
        val item3 = WordBitItemManger.findItem(historyContent.contentId)
        if (item3 != null) {
            _curItem3.emit(item3)
            if (item3.content != historyContent.question) {
                historyContent.question?.let {
                    _lastRequestQuestion.emit(it)
                }
            }

        }
        // If span building throws, the raw response is shown without any styling.
        val spannableBuilder = try {
            applySpans(historyContent.response ?: "")
        } catch (e: Throwable) {
            SpannableStringBuilder().append(historyContent.response)
        }
        _chatContent.value = spannableBuilder

        lastGroupId = historyContent.groupId

        val dao = userDBRepository ?: return@launch
        val result = dao.getAllUserContentsByGroupId(historyContent.groupId)
        if (result.isSuccess) {
            val items = result.getOrThrow()
            // Continuing is offered only from the group's entry with the latest date; in that case
            // every stored pair of the group is loaded into the chat history.
            val maxGroupedContent = items.maxByOrNull { it.date }
            if (maxGroupedContent == null || maxGroupedContent.id != historyContent.id) {
                _canShowContinue.emit(false)
            } else {
                _canShowContinue.emit(true)
                items.forEach { item ->
                    item.question?.let { q ->
                        item.response?.let { r ->
                            addAssistantList(q, r)
                        }
                    }
                }
            }
        } else {
            // A failed query ends here, so no End event is sent and canShowContinue keeps its
            // earlier value.
            return@launch
        }

        _eventChannel.send(Event.End)
    }

    //6자리만 허용, 아니면 null
    private fun parseHexColorOrNull(hex6: String?): Int? {
        if (hex6 == null || hex6.length != 6) return null
        // 간단 검증 (0-9a-fA-F)
        if (!hex6.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) return null
        return try {
            Color.parseColor("#$hex6")
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * start is the output builder's length when the opening tag was seen, so a span runs from
     * there to the length at the matching closing tag.
     */
    data class OpenTag(
        val name: String,         // fg / bg / b
        val colorInt: Int?,       // fg / bg 일 때만
        val start: Int
    )

    /**
     * WorkManager keeps and runs the job apart from this ViewModel, so it still runs after the
     * screen closes.
     */
    private fun recordGptWorker(builder: Data.Builder) {
        val request: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(GptWorker::class.java)
                .setInputData(builder.build())
                .build()
        WorkManager.getInstance(BaseApplication2.getAppContext()).enqueue(request)
    }

    /**
     * Removes angle-bracket tags, square brackets, pipes and all whitespace; "<b>a b</b> [c]"
     * becomes "abc".
     */
    private fun removeTags(input: String): String {
        return input.replace(Regex("<[^>]*>"), "") // <...>
            .replace(Regex("\\[|\\]|\\|"), "") // [ ] |
            .replace(Regex("\\s+"), "")
    }

    /**
     * Only SENTENCE, WORD, ELEMENTRY and PATTERN items are requested; any other type returns
     * before a request, so no Loading or End event follows. The label, first meaning and
     * pronunciations, each tag-stripped, are joined by newlines and used both as content and as
     * the prompt input.
     */
    private fun requestFirstGptApi() = viewModelScope.launch(Dispatchers.IO) {
        val item = savedStateHandle.get<Item3>("item") ?: return@launch
        _curItem3.emit(item)

        val translate = TagsHandler.plainTags(item.data.pronunciations.toString())
        val content = TagsHandler.plainTags(item.data.meanings.firstOrNull())
        val label = TagsHandler.plainTags(item.content)
        val type = item.type
        when (type) {
            Item3.TYPE.SENTENCE,
            Item3.TYPE.WORD,
            Item3.TYPE.ELEMENTRY,
            Item3.TYPE.PATTERN -> {
            }

            else -> return@launch
        }


        // With isContinue false, the worker data gets no question and the stored question becomes
        // the item's content.
        requestGptApi(
            content = "$label\n$content\n$translate",
            prompt = ChatRequestModel.getStepOnePrompt("$label\n$content\n$translate", item.type),
            false
        )
    }

    /**
     * answer collects the raw streamed text, tags included; isSuccess and isEnd let each call send
     * Success and End at most once, even if those statuses repeat.
     */
    private suspend fun requestGptApi(
        content: String,
        prompt: ChatRequestModel,
        isContinue: Boolean,
        retryCount: Int = 0
    ) {
        var answer = ""
        var isEnd = false
        var isSuccess = false
        repository.invoke(prompt, getSpareKey(retryCount))
            .collect { rawData ->
                when (rawData.status) {
                    Status.SUCCESS -> {
                        if (isSuccess.not()) {
                            isSuccess = true
                            _eventChannel.send(Event.Success)
                        }
                        val chunk = rawData.data?.choices?.getOrNull(0)
                            ?.delta?.content

                        if (chunk != null) {
                            // Each character passes through bgTagHandler, whose state spans the
                            // whole stream, and its preview replaces the shown content; the 10 ms
                            // delay after each chunk paces the output.
                            chunk.toCharArray().forEach { char ->
                                answer += char
                                val preview = bgTagHandler.processChar(char)
                                _chatContent.emit(SpannableStringBuilder(preview))
                            }
                            delay(10)
                        }
                    }

                    // The steps run in this order: flush the tag handler, allow continuing, send
                    // End, enqueue the worker, extend the chat history, then store the row.
                    Status.END -> {
                        bgTagHandler.finalize()
                        _canShowContinue.emit(true)
                        CLog.e("TRACE", "tmp $answer")
                        if (isEnd.not()) {
                            isEnd = true
                            _eventChannel.send(Event.End)
                        }

                        // A fresh request has "item"; a restored history screen falls back to
                        // curItem3, and content_id becomes "0" when neither exists.
                        val item = savedStateHandle.get<Item3>("item") ?: _curItem3.value

                        val builder = Data.Builder()
                        builder.putString("content_id", (item?.id ?: 0).toString())
                        builder.putString("explanation", answer)
                        if (isContinue) {
                            builder.putString("question", content)
                        }

                        recordGptWorker(builder)

                        // ai chat용 리스트에 answer 추가
                        addAssistantList(content, answer)

                        // A follow-up stores the typed question; a first explanation stores the
                        // item's content, which loadHistoryItem later compares against.
                        val question = if (isContinue) content else item?.content
                        insertQuestionUserContent(item, answer, question)
                    }

                    Status.LOADING -> {
                        _eventChannel.send(Event.Loading)
                    }

                    Status.UNAUTHORIZED -> {
                        CLog.e("TRACE_STAR", "kkk isReRequestTime $retryCount")
                        // Each UNAUTHORIZED reply retries with the next key from getSpareKey, up
                        // to retryCount 3, so one question makes at most four requests. The
                        // retry runs inside this collect and keeps its own answer, so only the
                        // retry's text is saved.
                        if (retryCount < 3) {
                            requestGptApi(content, prompt, isContinue, retryCount + 1)
                        } else {
                            // Every key was refused: the refusal's message takes the answer's place.
                            _eventChannel.send(Event.Success)
                            _chatContent.emit(SpannableStringBuilder(rawData.message ?: ""))
                        }
                    }

                    else -> Unit
                }
            }
    }

    /**
     * The saved index alternates between 0 and 1 and the event carries the value read before the
     * update: stored 0 sends 0 and saves 1, stored 1 sends 1 and saves 0.
     */
    private fun showAnimalLottie() = viewModelScope.launch(Dispatchers.IO) {
        val lastIdx = SharedPreferenceManager.getInt("SHOW_LOTTIE_ANIMAL_IDX", 0)
        val nextIdx = lastIdx + 1
        if (nextIdx >= 2) {
            SharedPreferenceManager.putInt("SHOW_LOTTIE_ANIMAL_IDX", 0)
        } else {
            SharedPreferenceManager.putInt("SHOW_LOTTIE_ANIMAL_IDX", nextIdx)
        }
        _eventChannel.send(Event.ShowAnimalLottie(lastIdx))
    }


    /**
     * Tags are dropped from the output and the text between them is copied. Each tag name has its
     * own stack and push and pollFirst both use the head, so a closing tag ends the newest open
     * tag of that name. Example: "<b>Hi</b> <fg:#ff0000>x</fg>" gives "Hi x" with bold on 0..2 and
     * red on 3..4.
     */
    fun applySpans(input: String): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val matcher = TAG_PATTERN.matcher(input)

        val stack = mapOf(
            "fg" to ArrayDeque<OpenTag>(),
            "bg" to ArrayDeque<OpenTag>(),
            "b" to ArrayDeque<OpenTag>()
        )

        var last = 0
        // a failing search ends the scan like a missing match
        while (try { matcher.find() } catch (e: Throwable) { false }) {
            if (matcher.start() > last) {
                sb.append(input.substring(last, matcher.start()))
            }

            val rawTag = matcher.group() ?: ""
            // The pattern ignores case, so the name is lowercased to reach its stack: "<B>" uses
            // "b"; group 2 is null when no color was written.
            val tag = (matcher.group(1) ?: "").lowercase(Locale.ROOT)
            val rawHex = matcher.group(2)

            // Any match starting with "</" counts as closing, including one carrying a color such
            // as "</fg:#ffffff>".
            if (rawTag.startsWith("</")) {
                // ---------- 닫는 태그 ----------
                val popped = stack[tag]?.pollFirst()
                // A closing tag without an open one is dropped, and an empty range adds no span.
                if (popped != null) {
                    val end = sb.length
                    if (end > popped.start) {
                        when (tag) {
                            "fg" -> popped.colorInt?.let {
                                sb.setSpan(
                                    ForegroundColorSpan(it),
                                    popped.start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            "bg" -> popped.colorInt?.let {
                                sb.setSpan(
                                    BackgroundColorSpan(it),
                                    popped.start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            "b" -> sb.setSpan(
                                StyleSpan(Typeface.BOLD),
                                popped.start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            } else {
                // ---------- 여는 태그 ----------
                val colorInt = when (tag) {
                    "fg", "bg" -> parseHexColorOrNull(rawHex)   // 색 지정 없으면 null
                    else -> null
                }
                // An fg or bg opening tag without a valid color is removed from the text but never
                // pushed, so it opens no span.
                if (tag == "b" || colorInt != null) {
                    // <b>, <fg:#xxxxxx>, <bg:#xxxxxx>
                    stack[tag]?.push(OpenTag(tag, colorInt, sb.length))
                }
            }
            last = matcher.end()
        }

        // Copies the text after the last tag; input without any tag comes back unchanged with no
        // spans.
        if (last < input.length) sb.append(input.substring(last))
        return sb
    }

    /**
     * A null or empty question does nothing; otherwise additional_question is set on the same date
     * and device document as saveEvaluateQuestion, and the result of the update is not acted on.
     */
    fun clickContinueQuestion(continueQuestion: String?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            if (continueQuestion.isNullOrEmpty().not()) {
                val androidId = Settings.Secure.getString(
                    BaseApplication2.getAppContext().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val currentUserContentId =
                    SharedPreferenceManager.getInt("REQUEST_GPT_IDX", 0)

                val now = System.currentTimeMillis()
                // Formatted in the device's default time zone, so the document path uses the date
                // of this call.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now)
                val db = FirebaseFirestore
                    .getInstance()
                    .collection("GptWorker")
                    .document(ResponseGptFragment.FIRE_STORE_COLLECTION_NAME)
                    .collection(date)
                    .document("${androidId}_${currentUserContentId}")
                db.update("additional_question", continueQuestion)
                    .addOnSuccessListener {
                    }
                    .addOnFailureListener {
                    }
            }
        }

    /**
     * The prompt carries every earlier pair from continueAssistantList, and isContinue true makes
     * requestGptApi store and send the typed question.
     */
    fun requestContinueChatPrompt(input: String): Job = viewModelScope.launch(Dispatchers.IO) {
        _lastRequestQuestion.emit(input)

        val prompt = ChatRequestModel.getContinuePrompt(input, continueAssistantList)
        requestGptApi(input, prompt, true)
    }

    /**
     * Each field is updated only when non-null; passing both gives two separate updates to one
     * document.
     */
    fun saveEvaluateQuestion(evaluate: Int? = null, opinion: String? = null): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val androidId = Settings.Secure.getString(
                BaseApplication2.getAppContext().contentResolver, Settings.Secure.ANDROID_ID
            )
            val currentUserContentId = SharedPreferenceManager.getInt(
                "REQUEST_GPT_IDX", 0
            )
            CLog.d("TRACE_0902", "currentUserContentId =  $currentUserContentId")

            val now = System.currentTimeMillis()
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now)
            val db = FirebaseFirestore
                .getInstance()
                .collection("GptWorker")
                .document(ResponseGptFragment.FIRE_STORE_COLLECTION_NAME)
                .collection(date)
                .document("${androidId}_${currentUserContentId}")

            evaluate?.let {
                db.update("rating", evaluate)
                    .addOnSuccessListener {
                    }
                    .addOnFailureListener {
                    }
            }
            opinion?.let {
                db.update("opinion", opinion)
                    .addOnSuccessListener {
                    }
                    .addOnFailureListener {
                    }
            }
        }

    enum class EvaluateMode {
        SoSo, Good, Best
    }

    /**
     * One-off signals for the screen, delivered through eventFlow.
     */
    sealed class Event {
        data class ShowAnimalLottie(val idx: Int) : Event()
        object Loading : Event()
        object Success : Event()
        object End : Event()

        object ShowToolTip : Event()
    }

    /**
     * Matches opening or closing fg, bg or b tags, with an optional ":#" and six hex digits in
     * group 2; "<bg:#00FF00>" and "</b>" match, while "<fg:#abc>" does not and stays as text.
     */
    companion object {
        private val TAG_PATTERN = Pattern.compile(
            "</?(fg|bg|b)(?::#([0-9A-Fa-f]{6}))?>", Pattern.CASE_INSENSITIVE
        )
    }
}
