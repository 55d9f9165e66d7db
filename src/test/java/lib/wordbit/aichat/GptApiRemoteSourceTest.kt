/*
 * Tests GptApiRemoteSource on its own. Invoked with a request and a key, it returns a flow, which
 * is collected to a list of statuses. The server URL goes through the gpt.base_url property, and
 * the Retrofit instance is reset before and after each test so every test builds it against its
 * own server. The flow must emit LOADING first. A stream then gives one SUCCESS per data line and
 * END on [DONE]. A 401 gives UNAUTHORIZED with its message, while a 500 or a connection broken
 * mid-body gives ERROR.
 */
package lib.wordbit.aichat

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.model.MessageModel
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichat.data.network.GptConnection
import lib.wordbit.aichat.util.Status
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GptApiRemoteSourceTest {
    private val server = MockWebServer()
    private val request = ChatRequestModel("model", listOf(MessageModel("user", "門")))

    @Before
    fun setUp() {
        server.start()
        System.setProperty("gpt.base_url", server.url("/v1/chat/").toString())
        GptConnection.removeRetrofitInstance()
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("gpt.base_url")
        GptConnection.removeRetrofitInstance()
    }

    /**
     * runBlocking collects until the flow completes, so each call returns every status the source
     * emitted.
     */
    private fun collect(key: String) = runBlocking { GptApiRemoteSource()(request, key).toList() }

    @Test
    fun streamSendsLoadingThenOneSuccessPerDataLineAndEndsOnDone() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
                "data: {\"choices\":[{\"delta\":{\"content\":\"Ga\"}}]}\n\n" +
                    "data: {\"choices\":[{\"delta\":{\"content\":\"te\"}}]}\n\n" +
                    "data: [DONE]\n\n"
            )
        )

        val items = collect("key")

        // The [DONE] line yields END and carries no content; only the two data lines give text.
        assertEquals(listOf(Status.LOADING, Status.SUCCESS, Status.SUCCESS, Status.END), items.map { it.status })
        assertEquals(listOf("Ga", "te"), items.mapNotNull { it.data?.choices?.get(0)?.delta?.content })
        val sent = server.takeRequest()
        // The request goes to the base path /v1/chat/ with "completions" added, carries the key as
        // a Bearer token, and asks for a stream.
        assertEquals("/v1/chat/completions", sent.path)
        assertEquals("Bearer key", sent.getHeader("Authorization"))
        assertEquals(true, sent.body.readUtf8().contains("\"stream\":true"))
    }

    @Test
    fun refusedKeyIsAnAuthorizeErrorAndAServerFailureAnError() {
        // Responses are served in the order they were enqueued, so the first collect, with a blank
        // key, gets 401 and the second gets 500.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(500))

        val refused = collect("")
        val failed = collect("key")

        assertEquals(listOf(Status.LOADING, Status.UNAUTHORIZED), refused.map { it.status })
        assertEquals("Unauthorized access. Please check your API key.", refused[1].message)
        assertEquals(listOf(Status.LOADING, Status.ERROR), failed.map { it.status })
    }

    @Test
    fun aStreamBrokenOffEndsInAnError() {
        // Twenty data lines are followed by a disconnect during the body. However many SUCCESS
        // items come through before the break, the flow must end in ERROR and never reach END.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
                "data: {\"choices\":[{\"delta\":{\"content\":\"Ga\"}}]}\n\n".repeat(20) + "data: [DONE]\n\n"
            ).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
        )

        val items = collect("key")

        assertEquals(Status.LOADING, items.first().status)
        assertEquals(Status.ERROR, items.last().status)
        assertEquals(0, items.count { it.status == Status.END })
    }
}
