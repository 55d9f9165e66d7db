/*
 * Runs the AI chat screen end to end under Robolectric against a MockWebServer whose URL is put in
 * the gpt.base_url property. Each test opens AiChatActivity for item 2005 and answers its streamed
 * request through serve. It then waits with waitUntil until three things hold: the shown text, the
 * stored conversation rows, and the GptWorker work. After that it checks what was sent and kept:
 * request bodies, database rows, the Firestore record or the clipboard. setUp resets the
 * WorkManager statics, the Retrofit instance, the remote-config prompts and the keys. tearDown
 * waits for every GptWorker work to finish before stopping the server. served counts the responses
 * already given, so that each serve waits for a fresh request.
 */
package lib.wordbit.aichat

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.model.GptSpareKeys
import lib.wordbit.aichat.data.network.GptConnection
import lib.wordbit.aichat.ui.ContinueBottomFragment
import lib.wordbit.aichat.ui.QuestionHistoryFragment
import lib.wordbit.aichat.ui.ResponseGptFragment
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AiChatActivityTest {
    private val server = MockWebServer()
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The item with id 2005 is looked up again on each access; its character 門 is what the
     * requests and stored questions carry.
     */
    private val gate get() = WordBitItemManger.findItem(2005)!!

    @Before
    fun setUp() {
        // WorkManager keeps its instance in statics that outlive a test's application; this test's app starts its own.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, it, null) }
        // Started at once, so that no work of an earlier test's app (still running) starts it with that app.
        WorkManager.getInstance(context)
        // The server must be started before its URL can be read. Retrofit is rebuilt after the
        // property is set, so the next connection goes to this server.
        server.start()
        System.setProperty("gpt.base_url", server.url("/v1/chat/").toString())
        GptConnection.removeRetrofitInstance()
        // The remote-config default holds the prompt JSON under gpt_prompt_wordbit_v2; the tests
        // later look for "Explain the character" and "Go on" in the request bodies.
        val prompts = mapOf("api_key" to "test-key", "step_element_prompt" to "Explain the character", "step_continue_prompt" to "Go on")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("gpt_prompt_wordbit_v2" to Gson().toJson(prompts)))
        GptConnection.promptChatApiKey = "test-key"
        GptConnection.spareApiKey = GptSpareKeys("", "", "")
    }

    @After
    fun tearDown() {
        // A record still being written would count itself in the next test's answers.
        waitUntil { gptWorks().all { it.state.isFinished } }
        server.shutdown()
        System.clearProperty("gpt.base_url")
        GptConnection.removeRetrofitInstance()
    }

    /**
     * Builds a server-sent-event body with one "data:" line per piece, each piece JSON-escaped as
     * a delta's content and followed by a blank line, and a closing "data: [DONE]". For example,
     * answer("A gate.") gives one content line and then [DONE].
     */
    private fun answer(vararg pieces: String) = MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
        pieces.joinToString("") { "data: {\"choices\":[{\"delta\":{\"content\":${Gson().toJson(it)}}}]}\n\n" } + "data: [DONE]\n\n"
    )

    private fun waitUntil(condition: () -> Boolean) {
        // Each round advances the main looper by 50 ms of fake time and sleeps 10 ms of real time
        // so background threads progress. The test fails with "timed out" once 15 seconds of real
        // time have passed.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Answers the next request once it has come in and the screen has handled its Loading, which clears the text:
     * a real answer comes well after that, while here the whole stream could be read before the main thread runs.
     */
    private fun serve(response: MockResponse) {
        // A request beyond those already answered has to arrive first; MockWebServer holds it
        // until a response is enqueued.
        waitUntil { server.requestCount > served }
        shadowOf(Looper.getMainLooper()).idle()
        server.enqueue(response)
        served++
    }

    /**
     * Counts the responses serve has enqueued in this test; JUnit creates a new instance per test,
     * so it starts at 0.
     */
    private var served = 0

    private fun startChat(): AiChatActivity =
        Robolectric.buildActivity(AiChatActivity::class.java, AiChatActivity.newIntent(context, gate)).setup().get()

    private fun AiChatActivity.shown(): ResponseGptFragment =
        supportFragmentManager.findFragmentById(R.id.ai_chat_container) as ResponseGptFragment

    /**
     * Gives null while the container holds another fragment, such as the history list, or while
     * the response view is not yet created.
     */
    private fun AiChatActivity.mainText() = (supportFragmentManager.findFragmentById(R.id.ai_chat_container) as? ResponseGptFragment)
        ?.view?.findViewById<TextView>(R.id.txt_main)?.text?.toString()

    /**
     * Reads every stored row for content id 2005 on the IO dispatcher and throws if the result is
     * a failure.
     */
    private fun stored() = runBlocking(Dispatchers.IO) {
        DatabaseRepository.getInstance()!!.getAllUserContentsByContentId(2005).getOrThrow()
    }

    /**
     * Lists the works tagged with GptWorker's class name; get blocks until WorkManager answers.
     */
    private fun gptWorks() = WorkManager.getInstance(context).getWorkInfosByTag(GptWorker::class.java.name).get()

    @Test
    fun aiButtonOfTheCardStreamsTheExplanationStoresItAndRecordsIt() {
        // Works of earlier tests can still be listed, so the test checks for an increase of
        // exactly one rather than an absolute count.
        val worksBefore = gptWorks().size
        // With only category 201 selected, the gate item current and study mode stored, the main
        // screen shows the gate card with its AI button.
        DataManager.setSelectedCategories(listOf(201))
        WordBitItemManger.setCurrentItem(gate)
        SettingDataManager.setStudyMode("study")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = main.requireViewById<View>(R.id.button_ai)
        waitUntil { button.visibility == View.VISIBLE }

        button.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Robolectric does not launch the started intent itself, so the chat screen is built from
        // the intent that the main screen started.
        val chat = Robolectric.buildActivity(AiChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The first piece carries <b> markup. The shown text must read "門 is a gate." with the
        // markup rendered away, while the stored response keeps the raw markup.
        serve(answer("<b>門</b>", " is a ", "gate."))
        waitUntil { chat.mainText() == "門 is a gate." && stored().isNotEmpty() }

        // The opening request must carry the step element prompt and the item's character.
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("Explain the character") && body.contains("門"))
        assertEquals("門", stored().single().question)
        assertEquals("<b>門</b> is a gate.", stored().single().response)
        assertEquals(worksBefore + 1, gptWorks().size)
    }

    @Test
    fun blankKeyShowsTheRefusalAndStoresNothing() {
        // Four 401 responses are queued and exactly four requests are expected, so every attempt
        // the screen makes for the one question is refused.
        GptConnection.promptChatApiKey = ""
        repeat(4) { server.enqueue(MockResponse().setResponseCode(401)) }
        val worksBefore = gptWorks().size

        val chat = startChat()
        waitUntil { chat.mainText() == "Unauthorized access. Please check your API key." }

        assertEquals(4, server.requestCount)
        assertTrue(stored().isEmpty())
        // After the refusal no row is stored and no GptWorker work is added.
        assertEquals(worksBefore, gptWorks().size)
    }

    @Test
    fun followUpQuestionCarriesTheEarlierAnswerAndIsStoredInTheSameConversation() {
        val chat = startChat()
        serve(answer("A gate."))
        // The continue field is also awaited, because the follow-up can only be asked once it
        // shows.
        waitUntil { chat.mainText() == "A gate." && stored().isNotEmpty() && chat.shown().requireView().requireViewById<View>(R.id.field_continue).visibility == View.VISIBLE }

        chat.shown().requireView().requireViewById<View>(R.id.field_continue).performClick()
        // Idling commits the bottom-sheet transaction, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = chat.supportFragmentManager.findFragmentByTag("ContinueBottomFragment") as ContinueBottomFragment
        sheet.requireView().requireViewById<EditText>(R.id.edit_continue_question).setText("What does it do?")
        sheet.requireView().requireViewById<View>(R.id.btn_continue_send).performClick()
        serve(answer("It opens."))
        waitUntil { chat.mainText() == "It opens." && stored().size == 2 }

        // takeRequest returns requests in arrival order, so the opening request is taken and
        // dropped to reach the follow-up.
        server.takeRequest()
        val body = server.takeRequest().body.readUtf8()
        // The follow-up uses the continue prompt and carries the earlier answer together with the
        // new question.
        assertTrue(body, body.contains("Go on") && body.contains("A gate.") && body.contains("What does it do?"))
        assertEquals("What does it do?", chat.shown().requireView().requireViewById<TextView>(R.id.txt_before).text.toString())
        assertEquals(listOf("門", "What does it do?"), stored().map { it.question })
        // Both stored rows share one groupId, which keeps the follow-up in the same conversation
        // as the opening answer.
        assertEquals(1, stored().map { it.groupId }.distinct().size)
    }

    @Test
    fun historyListsTheStoredAnswerAndReplaysItWithoutARequest() {
        val chat = startChat()
        serve(answer("A gate."))
        waitUntil { chat.mainText() == "A gate." && stored().isNotEmpty() }

        chat.shown().requireView().requireViewById<View>(R.id.btn_history).performClick()
        // For one stored answer the history list lays out two children, and the stored question is
        // read from the child at index 1.
        waitUntil {
            val history = chat.supportFragmentManager.findFragmentById(R.id.ai_chat_container) as? QuestionHistoryFragment
            (history?.view?.findViewById<RecyclerView>(R.id.list_history)?.childCount ?: 0) == 2
        }
        val list = chat.requireViewById<RecyclerView>(R.id.list_history)
        assertEquals("門", list.getChildAt(1).requireViewById<TextView>(R.id.txt_history_question).text.toString())

        list.getChildAt(1).performClick()
        waitUntil { chat.mainText() == "A gate." }

        // Replaying from history sends no new request and stores no new row.
        assertEquals(1, server.requestCount)
        assertEquals(1, stored().size)
    }

    @Test
    fun ratingIsRecordedAndAnEmptyOpinionIsNotSent() {
        val chat = startChat()
        serve(answer("A gate."))
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The record lives in collection GptWorker, document FIRE_STORE_COLLECTION_NAME, then a
        // collection named for today as yyyy-MM-dd. Its document id is the Android id joined by
        // "_" to the stored REQUEST_GPT_IDX counter.
        val day = FirebaseFirestore.getInstance().collection("GptWorker")
            .document(ResponseGptFragment.FIRE_STORE_COLLECTION_NAME)
            .collection(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis()))
        // GptWorker counts the answer and writes its record, which the rating then updates.
        fun document() = day.document("${androidId}_${SharedPreferenceManager.getInt(ResponseGptFragment.REQUEST_GPT_IDX, 0)}")
        // The store outlives the test, so the record is looked at once this test's worker has written it.
        waitUntil { chat.mainText() == "A gate." && gptWorks().any { it.state.isFinished } && document().get().result.get("explanation") == "A gate." }
        val view = chat.shown().requireView()

        view.requireViewById<View>(R.id.field_good).performClick()
        // The good rating must update the same record with a rating of 2.
        waitUntil { document().get().result.get("rating") == 2 }
        view.requireViewById<View>(R.id.field_report).performClick()
        // Report is opened and the opinion is sent with its field left empty. No opinion is
        // written to the record, and the done field stays hidden.
        view.requireViewById<View>(R.id.btn_user_opinion).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, document().get().result.get("opinion"))
        assertFalse(view.requireViewById<View>(R.id.field_evalutate_done).isShown)
    }

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        val chat = startChat()
        serve(answer("A gate."))
        waitUntil { chat.mainText() == "A gate." }

        chat.shown().requireView().requireViewById<View>(R.id.btn_pray_copy).performClick()

        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The copied text starts with the answer followed by a newline, so further text may come
        // after it.
        assertTrue(clip.getItemAt(0).text.toString().startsWith("A gate.\n"))
    }
}
