package standin.chat

import app.handler.TaskCallback
import app.init.SdkInitializer
import app.log.LogLevel
import app.query.MessageLoader
import cache.LocalCacheConfig
import channel.ChannelType
import channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.UserMessageCreateParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import params.InitParams
import params.PreviousMessageListQueryParams

/** The chat SDK's own code against the chat stand-in: connect, open channel, enter, previous messages, send. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatServerSdkTest {
    private val server get() = SharedChatServer.server

    private fun <T> await(what: String, start: ((T) -> Unit) -> Unit): T {
        var result: Any? = UNSET
        start { result = it }
        val deadline = System.currentTimeMillis() + 15_000
        while (result === UNSET && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        if (result === UNSET) throw AssertionError("no answer: $what")
        @Suppress("UNCHECKED_CAST") return result as T
    }

    @Test
    fun sdkConnectsEntersLoadsAndSends() {
        // The SDK is built while the hosts point at another stand-in (as another sandbox's, or the app's
        // start, leaves them): each connect resolves the API host again, so the REST calls follow the socket here.
        val other = ChatServerStandIn().start().pointSdkHere()
        val appId = if (SdkInitializer.isInitialized && SdkInitializer.mainInstance.context.appId == "APP") "APP-2" else "APP"
        val started = await<SendbirdException?>("init") { done ->
            SdkInitializer.initialize(InitParams(appId, RuntimeEnvironment.getApplication(), false, LogLevel.WARN, true, null, LocalCacheConfig()),
                object : TaskCallback {
                    override fun onStart() = done(null)
                    override fun onSuccess() {}
                    override fun onFailure(e: SendbirdException) = done(e)
                })
        }
        val earlier = server.messages("room-300").size
        other.stop()
        assertNull(started)
        val (user, e) = await<Pair<Any?, SendbirdException?>>("connect") { done -> SdkInitializer.connect("member-1001", null) { u, e -> done(u to e) } }
        assertNull(e)
        assertTrue(user != null)
        val (channel, e2) = await<Pair<OpenChannel?, SendbirdException?>>("channel") { done -> OpenChannel.getChannel("room-300") { c, x -> done(c to x) } }
        assertNull(e2)
        assertNull(await<SendbirdException?>("enter") { done -> channel!!.fetchOperators { x -> done(x) } })
        val params = PreviousMessageListQueryParams().apply { channelType = ChannelType.OPEN; channelUrl = channel!!.url }
        val (messages, e3) = await<Pair<List<Any>?, SendbirdException?>>("previous") { done ->
            MessageLoader(channel!!.context, channel.channelManager, params).execute { list, x -> done(list to x) }
        }
        assertNull(e3)
        assertEquals(earlier, messages?.size)
        val (sent, e4) = await<Pair<app.emoji.UserMessage?, SendbirdException?>>("send") { done ->
            channel!!.sendUserMessage(UserMessageCreateParams("Go Gulls!")) { m, x -> done(m to x) }
        }
        assertNull(e4)
        assertEquals("Go Gulls!", sent?.message)
        assertTrue(sent!!.messageId > 0)
        assertEquals(listOf("Go Gulls!"), server.messages("room-300").drop(earlier).map { it["message"].asString })
        // A channel not entered: the service's refusal reaches the sender's callback with its code.
        val (other301, e5) = await<Pair<OpenChannel?, SendbirdException?>>("channel 301") { done -> OpenChannel.getChannel("room-301") { c, x -> done(c to x) } }
        assertNull(e5)
        val (_, e6) = await<Pair<app.emoji.UserMessage?, SendbirdException?>>("refused") { done ->
            other301!!.sendUserMessage(UserMessageCreateParams("Hello?")) { m, x -> done(m to x) }
        }
        assertEquals(900100, e6?.code)
    }

    private companion object { val UNSET = Any() }
}
