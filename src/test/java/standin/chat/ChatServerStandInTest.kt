package standin.chat

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The chat stand-in driven as the chat SDK drives it: socket lines "TYPE{json}" and its REST paths. */
class ChatServerStandInTest {
    private val server = ChatServerStandIn().start()
    private val client = OkHttpClient()

    @After
    fun tearDown() {
        client.dispatcher.executorService.shutdown()
        server.stop()
    }

    /** A socket opened as the SDK's WebSocketClient opens it, collecting the lines it receives. */
    private inner class Member(userId: String) {
        val lines = LinkedBlockingQueue<String>()
        val socket: WebSocket = client.newWebSocket(
            Request.Builder().url("${server.wsHost}/?p=Android&pv=30&sv=4.0.0&ai=APP&user_id=$userId").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { lines.add(text.trim()) }
            })

        fun next(type: String): JsonObject {
            val line = lines.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no $type line")
            assertEquals(type, line.substring(0, 4))
            return JsonParser.parseString(line.substring(4)).asJsonObject
        }

        fun send(type: String, body: String) = socket.send("$type$body\n")
    }

    private fun get(path: String, key: String?): Pair<Int, JsonObject> =
        client.newCall(Request.Builder().url(server.apiHost + path).apply { key?.let { header("Session-Key", it) } }.build())
            .execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }

    @Test
    fun loginEnterSendAndLoadPreviousMessages() {
        val ann = Member("member-1001")
        val login = ann.next("LOGI")
        assertEquals("member-1001", login["user_id"].asString)
        assertEquals("Sample Viewer", login["nickname"].asString)
        val key = login["key"].asString
        val bob = Member("bob")
        bob.next("LOGI")

        ann.send("ENTR", """{"channel_url":"room-300","req_id":"rq-1"}""")
        assertEquals("rq-1", ann.next("ENTR")["req_id"].asString)
        bob.send("ENTR", """{"channel_url":"room-300","req_id":"rq-2"}""")
        assertEquals(2, bob.next("ENTR")["participant_count"].asInt)

        ann.send("MESG", """{"channel_url":"room-300","message":"Go Gulls!","custom_type":"text","req_id":"rq-3"}""")
        val ack = ann.next("MESG")
        assertEquals("rq-3", ack["req_id"].asString)
        assertEquals("Go Gulls!", ack["message"].asString)
        assertTrue(ack["msg_id"].asLong > 0 && ack["ts"].asLong > 0)
        val delivered = bob.next("MESG")
        assertEquals(ack["msg_id"].asLong, delivered["msg_id"].asLong)
        assertEquals("member-1001", delivered["user"].asJsonObject["user_id"].asString)
        assertFalse(delivered.has("req_id"))

        // An empty message is refused with an error carrying the request's id.
        ann.send("MESG", """{"channel_url":"room-300","message":"","req_id":"rq-4"}""")
        assertEquals("rq-4", ann.next("EROR")["req_id"].asString)

        // Previous messages, as MessageListRequest asks for them: the two earlier ones and the new one.
        val (code, page) = get("/v3/open_channels/room-300/messages?is_sdk=true&message_ts=${Long.MAX_VALUE}" +
            "&prev_limit=30&next_limit=0&reverse=false&include=false&custom_types=*", key)
        assertEquals(200, code)
        val texts = page["messages"].asJsonArray.map { it.asJsonObject["message"].asString }
        assertEquals(listOf("Kickoff soon!", "Can't wait", "Go Gulls!"), texts)
        assertEquals("room-300", get("/v3/open_channels/room-300", key).second["channel_url"].asString)
        assertEquals(401, get("/v3/open_channels/room-300", null).first)
        assertEquals(3, server.messages("room-300").size)
        val stamps = get("/v3/emoji_categories", key).second["emoji_categories"].asJsonArray
        val stampUrl = stamps[1].asJsonObject["emojis"].asJsonArray[0].asJsonObject["url"].asString
        client.newCall(Request.Builder().url(stampUrl).build()).execute().use { assertEquals("image/png", it.header("Content-Type")) }
    }
}
