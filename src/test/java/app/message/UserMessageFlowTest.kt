/*
 * Drives real message parsing and sending on a client context that has no connection. The first
 * test reads a socket MessageCommand into a UserMessage through MessageFactory; the second sends
 * from an OpenChannel and waits for the failing callback, running the paused main looper by hand
 * so that tasks queued on it can execute.
 */
package app.message

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.command.MessageCommand
import app.emoji.MessageFactory
import app.emoji.UserMessage
import app.handler.ConnectionHandler
import cache.LocalCacheConfig
import channel.OpenChannel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.UserMessageCreateParams
import events.dispatch.EventDispatcher
import network.ListenerStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** User messages as the chat SDK reads them from the socket and sends them in an open channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserMessageFlowTest {

    /**
     * The anonymous ListenerStore keeps nothing: register hands back its argument and get always
     * returns null.
     */
    private val context = ClientContext(
        "app", false, LocalCacheConfig(), RuntimeEnvironment.getApplication(),
        object : ListenerStore<ConnectionHandler> {
            override fun register(listener: ConnectionHandler?) = listener
            override fun unregister(listener: ConnectionHandler) {}
            override fun put(key: String, listener: ConnectionHandler?, isInternal: Boolean) {}
            override fun get(key: String): ConnectionHandler? = null
        },
        false
    )
    /**
     * JUnit makes a new test instance per test, so each test gets its own context and manager.
     */
    private val channelManager = ChannelManager(context, EventDispatcher())

    @Test
    fun socketMessageIsReadIntoUserMessage() {
        val command = MessageCommand(
            """{"msg_id":41,"channel_url":"live_1","channel_type":"open","ts":1700000000000,"message":"hello",
               "custom_type":"text","user":{"user_id":"u1","nickname":"Ann"},"mention_type":"channel"}"""
        )
        // No channel is cached here, so the sender is taken as the message gives it.
        context.useMemberInfoInMessage = false
        // The cast is the expectation that this command yields a UserMessage; any other type fails
        // with ClassCastException.
        val message = MessageFactory.createMessageFromCommand(context, channelManager, command) as UserMessage
        assertEquals(41L, message.messageId)
        assertEquals("live_1", message.channelUrl)
        assertEquals("hello", message.message)
        assertEquals("text", message.customType)
        // ts becomes createdAt unchanged.
        assertEquals(1700000000000L, message.createdAt)
        assertEquals("Ann", message.sender?.nickname)
        assertEquals(MentionType.CHANNEL, message.mentionType)
        // A message read from the socket counts as already sent, so its status is SUCCEEDED.
        assertEquals(SendingStatus.SUCCEEDED, message.sendingStatus)
        // A command of a type the factory doesn't know gives no message.
        assertNull(MessageFactory.createMessage(context, channelManager, "PING", JsonObject()))
    }

    @Test
    fun sendingWithoutConnectionFailsWithConnectionRequired() {
        // Built from JSON with only a url and a name; nothing connects it.
        val channel = OpenChannel(context, channelManager, channelManager.subscriptionManager,
            JsonParser.parseString("""{"channel_url":"live_1","name":"Live"}""").asJsonObject)
        val latch = CountDownLatch(1)
        var error: SendbirdException? = null
        var failed: UserMessage? = null
        // sendUserMessage returns the pending message at once, and the outcome comes later through
        // the callback.
        val pending = channel.sendUserMessage(UserMessageCreateParams("hello")) { message, e ->
            failed = message
            error = e
            latch.countDown()
        }
        assertEquals(SendingStatus.PENDING, pending.sendingStatus)
        assertEquals("hello", pending.message)
        // Waits at most 5 seconds: each round runs the tasks queued on the main looper, then waits
        // up to 50 ms on the latch, so a callback posted to the main thread can fire.
        val deadline = System.currentTimeMillis() + 5000
        while (latch.count > 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            latch.await(50, TimeUnit.MILLISECONDS)
        }
        // With no connection the test expects code 800101; if the callback never arrives, error
        // stays null and this assertion fails.
        assertEquals(800101, error?.code)
        // The callback returns a message marked FAILED that still holds the text.
        assertEquals(SendingStatus.FAILED, failed?.sendingStatus)
        assertTrue(failed?.message == "hello")
    }
}
