// Stand-in for the chat service that the live chat's chat SDK talks to (its API host and WebSocket host),
// which can't be had here. Runs on loopback on OkHttp's MockWebServer and speaks the SDK's own protocol:
// the socket's "TYPE{json}" lines (LOGI, ENTR, EXIT, MESG, READ, PING) and the REST paths of app.api.ApiEndpoint
// (open channels, their messages, the emoji categories, the user's own info update).
package standin.chat

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * The chat service in memory: users, open channels with their messages and participants, the session
 * keys it issued. The SDK logs in by opening the socket at `ws host/?...&user_id=ID`; the server answers
 * with a LOGI line carrying the user and a session key, which the REST calls must then send as Session-Key.
 * A user message sent on the socket (or posted over REST) is stored with a new message id and timestamp and
 * sent to every participant of its channel: the sender gets it with its req_id (the ack), the others without.
 */
class ChatServerStandIn {
    private val server = MockWebServer()
    private val lock = Any()
    private val nextMessageId = AtomicLong(1000)
    private val nicknames = mutableMapOf("member-1001" to "Sample Fan", "member-2001" to "Gull Nest", "member-2002" to "Comet Kid")
    private val profileUrls = mutableMapOf<String, String>()
    private val sessionKeys = mutableMapOf<String, String>() // key -> user id
    private val sessions = mutableMapOf<WebSocket, String>() // socket -> user id

    private class Channel(val url: String, val name: String, val createdAt: Long) {
        val messages = mutableListOf<JsonObject>()
        val participants = linkedSetOf<WebSocket>()
    }

    private val channels = mutableMapOf<String, Channel>()

    init {
        // The open channels of the API stand-in's live events ("room-" + content id), each with earlier messages.
        val start = System.currentTimeMillis() - 600_000
        for (id in listOf("300", "301")) {
            val channel = channel("room-$id", "Live chat $id")
            store(channel, "member-2001", "Kickoff soon!", "", start)
            store(channel, "member-2002", "Can't wait", "", start + 60_000)
        }
    }

    private fun channel(url: String, name: String) = channels.getOrPut(url) { Channel(url, name, System.currentTimeMillis()) }

    fun start(port: Int = 0) = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getLoopbackAddress(), port)
    }

    fun stop() = server.shutdown()

    val apiHost: String get() = "http://${server.hostName}:${server.port}"
    val wsHost: String get() = "ws://${server.hostName}:${server.port}"

    /** Points the chat SDK at this server (the SDK otherwise builds its hosts from the app id). */
    fun pointSdkHere() = apply {
        System.setProperty("chat.api.host", apiHost)
        System.setProperty("chat.ws.host", wsHost)
    }

    /** The messages stored in a channel, oldest first (for checks). */
    fun messages(channelUrl: String): List<JsonObject> = synchronized(lock) { channels[channelUrl]?.messages?.toList().orEmpty() }

    private fun store(channel: Channel, userId: String, text: String, customType: String, ts: Long = System.currentTimeMillis(), data: String = ""): JsonObject {
        val message = JsonObject().apply {
            addProperty("type", "MESG")
            addProperty("msg_id", nextMessageId.incrementAndGet())
            addProperty("message_id", get("msg_id").asLong)
            addProperty("channel_url", channel.url)
            addProperty("channel_type", "open")
            addProperty("message", text)
            addProperty("custom_type", customType)
            addProperty("data", data)
            addProperty("ts", ts)
            addProperty("created_at", ts)
            addProperty("mention_type", "users")
            add("user", user(userId))
        }
        channel.messages.add(message)
        return message
    }

    private fun user(userId: String) = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nicknames[userId] ?: userId)
        addProperty("profile_url", profileUrls[userId] ?: "")
    }

    // REST

    private fun error(http: Int, message: String, code: Int) = MockResponse().setResponseCode(http)
        .setHeader("Content-Type", "application/json")
        .setBody(JsonObject().apply { addProperty("error", true); addProperty("message", message); addProperty("code", code) }.toString())

    private fun ok(json: JsonObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toString())

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, "No url", 400100)
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            val userId = url.queryParameter("user_id")
            if (userId.isNullOrEmpty()) return error(400, "user_id is required", 400110)
            return MockResponse().withWebSocketUpgrade(SocketListener(userId))
        }
        val segments = url.pathSegments
        if (segments.size == 2 && segments[0] == "stamps") return MockResponse().setHeader("Content-Type", "image/png").setBody(stampImage(segments[1]))
        synchronized(lock) {
            val userId = sessionKeys[request.getHeader("Session-Key") ?: ""]
                ?: return error(401, "Invalid session key.", 400302)
            if (request.method == "GET" && url.encodedPath == "/v3/emoji_categories") return ok(stamps())
            if (segments.size == 3 && segments[0] == "v3" && segments[1] == "users" && request.method == "PUT") {
                return updateUser(userId, segments[2], request)
            }
            if (segments.size < 3 || segments[0] != "v3" || segments[1] != "open_channels") {
                return error(404, "Not found: ${request.method} ${url.encodedPath}", 400201)
            }
            val channel = channels[segments[2]] ?: return error(400, "Channel not found: ${segments[2]}", 400201)
            return when {
                segments.size == 3 && request.method == "GET" -> ok(channelJson(channel))
                segments.size == 4 && segments[3] == "messages" && request.method == "GET" -> ok(JsonObject().apply {
                    add("messages", JsonArray().also { array -> list(channel, url).forEach(array::add) })
                })
                segments.size == 4 && segments[3] == "messages" && request.method == "POST" -> {
                    val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                    val text = body.get("message")?.asString.orEmpty()
                    if (text.isEmpty()) return error(400, "message is required", 400111)
                    val message = store(channel, userId, text, body.get("custom_type")?.asString.orEmpty(), data = body.get("data")?.asString.orEmpty())
                    deliver(channel, message, null, null)
                    ok(message.deepCopy().apply { body.get("req_id")?.let { add("req_id", it) } })
                }
                else -> error(404, "Not found: ${request.method} ${url.encodedPath}", 400201)
            }
        }
    }

    /** A user's update of its own info (JSON: nickname, profile_url), answered with the updated user. */
    private fun updateUser(sessionUser: String, target: String, request: RecordedRequest): MockResponse {
        if (target != sessionUser) return error(403, "A user can update only its own info.", 400108)
        if (request.getHeader("Content-Type")?.startsWith("application/json") != true) return error(400, "Only JSON updates are served.", 400100)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        body.get("nickname")?.asString?.let { nicknames[target] = it }
        body.get("profile_url")?.asString?.let { profileUrls[target] = it }
        return ok(user(target))
    }

    /** The stamp (emoji) categories: 120 is the default category the live chat leaves out. */
    private fun stamps() = JsonObject().apply {
        addProperty("emoji_hash", "stamps-1")
        add("emoji_categories", JsonArray().apply {
            listOf(120L to listOf("like"), 1L to listOf("cheer", "goal", "clap"), 2L to listOf("wow", "sad")).forEach { (id, keys) ->
                add(JsonObject().apply {
                    addProperty("id", id)
                    addProperty("name", "Stamps $id")
                    addProperty("url", "$apiHost/stamps/${keys[0]}.png")
                    add("emojis", JsonArray().apply {
                        keys.forEach { key -> add(JsonObject().apply { addProperty("key", key); addProperty("url", "$apiHost/stamps/$key.png") }) }
                    })
                })
            }
        })
    }

    /** A placeholder stamp image: a disc in a colour of the key. */
    private fun stampImage(name: String): okio.Buffer {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { color = java.awt.Color(name.hashCode() or 0xFF000000.toInt()); fillOval(4, 4, 56, 56); dispose() }
        return okio.Buffer().also { javax.imageio.ImageIO.write(image, "png", it.outputStream()) }
    }

    private fun channelJson(channel: Channel) = JsonObject().apply {
        addProperty("channel_url", channel.url)
        addProperty("name", channel.name)
        addProperty("channel_type", "open")
        addProperty("participant_count", channel.participants.size)
        addProperty("created_at", channel.createdAt / 1000)
        addProperty("custom_type", "")
        addProperty("data", "")
        addProperty("cover_url", "")
        addProperty("is_frozen", false)
        addProperty("is_ephemeral", false)
        add("operators", JsonArray())
    }

    /** The page of messages around message_ts (or message_id) that MessageListRequest asks for. */
    private fun list(channel: Channel, url: okhttp3.HttpUrl): List<JsonObject> {
        val byId = url.queryParameter("message_id")?.toLongOrNull()
        val key: (JsonObject) -> Long = if (byId != null) { m -> m.get("msg_id").asLong } else { m -> m.get("ts").asLong }
        val anchor = byId ?: url.queryParameter("message_ts")?.toLongOrNull() ?: Long.MAX_VALUE
        val prevLimit = url.queryParameter("prev_limit")?.toIntOrNull() ?: 0
        val nextLimit = url.queryParameter("next_limit")?.toIntOrNull() ?: 0
        val include = url.queryParameter("include") == "true"
        val customTypes = url.queryParameterValues("custom_types").filterNotNull().filter { it != "*" }
        val senders = url.queryParameterValues("sender_ids").filterNotNull()
        val type = url.queryParameter("message_type")
        val matching = channel.messages.filter { m ->
            (customTypes.isEmpty() || m.get("custom_type").asString in customTypes) &&
                (senders.isEmpty() || m.getAsJsonObject("user").get("user_id").asString in senders) &&
                (type == null || type == m.get("type").asString)
        }.sortedBy(key)
        val prev = matching.filter { if (include) key(it) <= anchor else key(it) < anchor }.takeLast(prevLimit)
        val next = matching.filter { key(it) > anchor }.take(nextLimit)
        val page = prev + next
        return if (url.queryParameter("reverse") == "true") page.reversed() else page
    }

    // WebSocket

    private fun send(socket: WebSocket, type: String, json: JsonObject) {
        socket.send(type + json + "\n")
    }

    /** Sends a stored message to every participant of its channel; the sender's copy carries its req_id. */
    private fun deliver(channel: Channel, message: JsonObject, sender: WebSocket?, reqId: String?) {
        for (socket in channel.participants) {
            send(socket, "MESG", message.deepCopy().apply { if (socket == sender && reqId != null) addProperty("req_id", reqId) })
        }
        if (sender != null && sender !in channel.participants && reqId != null) {
            send(sender, "MESG", message.deepCopy().apply { addProperty("req_id", reqId) })
        }
    }

    private fun failure(socket: WebSocket, reqId: String?, message: String, code: Int) = send(socket, "EROR", JsonObject().apply {
        addProperty("error", true); addProperty("message", message); addProperty("code", code)
        reqId?.let { addProperty("req_id", it) }
    })

    private inner class SocketListener(private val userId: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val key = UUID.randomUUID().toString()
            synchronized(lock) {
                sessions[webSocket] = userId
                sessionKeys[key] = userId
            }
            send(webSocket, "LOGI", user(userId).apply {
                addProperty("key", key)
                addProperty("ping_interval", 15)
                addProperty("pong_timeout", 5)
                addProperty("login_ts", System.currentTimeMillis())
                addProperty("max_unread_cnt_on_super_group", 100)
                addProperty("bc_duration", 1)
            })
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            text.split('\n').map { it.trim() }.filter { it.length >= 4 }.forEach { line -> command(webSocket, line.substring(0, 4), line.substring(4)) }
        }

        private fun command(socket: WebSocket, type: String, payload: String) {
            val json = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }
            val reqId = json.get("req_id")?.asString?.takeIf { it.isNotEmpty() }
            synchronized(lock) {
                val channelUrl = json.get("channel_url")?.asString
                val channel = channelUrl?.let { channels[it] }
                when (type) {
                    "PING" -> send(socket, "PONG", JsonObject().apply { addProperty("ts", System.currentTimeMillis()); addProperty("sts", System.currentTimeMillis()) })
                    "ENTR", "EXIT", "READ", "MESG" -> if (channel == null) {
                        failure(socket, reqId, "Channel not found: $channelUrl", 400201)
                    } else when (type) {
                        "ENTR", "EXIT" -> {
                            if (type == "ENTR") channel.participants.add(socket) else channel.participants.remove(socket)
                            send(socket, type, channelJson(channel).apply { reqId?.let { addProperty("req_id", it) } })
                        }
                        "READ" -> send(socket, "READ", JsonObject().apply {
                            addProperty("channel_url", channel.url); addProperty("ts", System.currentTimeMillis())
                            add("user", user(userId)); reqId?.let { addProperty("req_id", it) }
                        })
                        else -> {
                            val text = json.get("message")?.asString.orEmpty()
                            if (text.isEmpty()) {
                                failure(socket, reqId, "message is required", 400111)
                            } else if (socket !in channel.participants) {
                                failure(socket, reqId, "Not a participant of $channelUrl", 900100)
                            } else {
                                val message = store(channel, userId, text, json.get("custom_type")?.asString.orEmpty(), data = json.get("data")?.asString.orEmpty())
                                deliver(channel, message, socket, reqId)
                            }
                        }
                    }
                    else -> if (reqId != null) failure(socket, reqId, "Unsupported command $type", 400108)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            forget(webSocket)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)

        private fun forget(webSocket: WebSocket) = synchronized(lock) {
            sessions.remove(webSocket)
            channels.values.forEach { it.participants.remove(webSocket) }
        }
    }
}

/** Runs the stand-in on its own and prints the settings that point the chat SDK at it. */
fun main(args: Array<String>) {
    val server = ChatServerStandIn().start(args.firstOrNull()?.toInt() ?: 0)
    println("chat.api.host=${server.apiHost}")
    println("chat.ws.host=${server.wsHost}")
}
