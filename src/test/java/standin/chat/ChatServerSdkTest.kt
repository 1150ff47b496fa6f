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
    private val server = SharedChatServer.server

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
        // The SDK is one per process: a test before this one may have started it already (the app
        // starts it with its own app id and hosts: another id rebuilds it on the stand-in's hosts).
        val started = if (SdkInitializer.isInitialized && SdkInitializer.mainInstance.context.appId == "APP") null else await<SendbirdException?>("init") { done ->
            SdkInitializer.initialize(InitParams("APP", RuntimeEnvironment.getApplication(), false, LogLevel.WARN, true, null, LocalCacheConfig()),
                object : TaskCallback {
                    override fun onStart() = done(null)
                    override fun onSuccess() {}
                    override fun onFailure(e: SendbirdException) = done(e)
                })
        }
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
        assertEquals(2, messages?.size)
        val (sent, e4) = await<Pair<app.emoji.UserMessage?, SendbirdException?>>("send") { done ->
            channel!!.sendUserMessage(UserMessageCreateParams("Go Gulls!")) { m, x -> done(m to x) }
        }
        assertNull(e4)
        assertEquals("Go Gulls!", sent?.message)
        assertTrue(sent!!.messageId > 0)
        // A stamp: a user message of custom type "stamp" whose text is a key of the loaded categories.
        val (stamps, e5) = await<Pair<app.emoji.EmojiContainer?, SendbirdException?>>("stamps") { done -> SdkInitializer.getAllEmoji { c, x -> done(c to x) } }
        assertNull(e5)
        val stamp = stamps!!.emojiCategories.first { it.id != 120L }.emojis.first()
        val (stampMessage, e6) = await<Pair<app.emoji.UserMessage?, SendbirdException?>>("stamp") { done ->
            channel!!.sendUserMessage(UserMessageCreateParams(stamp.key).apply { customType = "stamp"; data = stamp.url }) { m, x -> done(m to x) }
        }
        assertNull(e6)
        assertEquals("stamp", stampMessage?.customType)
        assertEquals(listOf("Go Gulls!", stamp.key), server.messages("room-300").drop(2).map { it["message"].asString })
    }

    private companion object { val UNSET = Any() }
}
