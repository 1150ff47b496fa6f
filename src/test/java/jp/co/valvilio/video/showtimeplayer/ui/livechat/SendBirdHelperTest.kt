/*
 * Checks SendBirdHelper's connect, enter, message load and rename calls against the shared chat
 * server, with no screen involved. Every receiver callback appends a tagged string to events, and
 * awaitEvent pumps the main looper until a tag appears or 15 seconds pass. The connected callback
 * also keeps the user and channel that entering and loading need, so the calls must run in this
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat

import app.emoji.EmojiCategory
import app.emoji.UserMessage
import app.query.MessageLoader
import channel.OpenChannel
import channel.member.User
import com.sendbird.android.exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.chat.SharedChatServer

/** The live chat's helper against the chat stand-in: connect to the room, enter it, load its messages, rename the user. */
@RunWith(RobolectricTestRunner::class)
class SendBirdHelperTest {
    private val server = SharedChatServer.server
    /**
     * Each entry is a tag, optionally followed by a colon and detail, such as "previous:Kickoff
     * soon!".
     */
    private val events = mutableListOf<String>()
    private var user: User? = null
    private var channel: OpenChannel? = null

    @After
    fun tearDown() {
        SendBirdHelper.disconnect()
    }

    private fun awaitEvent(event: String) {
        val deadline = System.currentTimeMillis() + 15_000
        // Idling the main looper lets callbacks posted to it run. The short sleep gives background
        // work time between rounds.
        while (events.none { it.startsWith(event) } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // If an error arrives before the awaited tag, the actual value is "error" and the check
        // fails; a timeout fails it with null.
        assertEquals(event, events.firstOrNull { it.startsWith(event) || it.startsWith("error") }?.substringBefore(':'))
    }

    private val receiver = object : SendBirdHelper.SendBirdEventReceiver {
        // member-2002 is always reported as blocked, which keeps that user's earlier message out
        // of the loaded list.
        override fun getBlockedUserIds(): List<String>? = listOf("member-2002")
        override fun onError(e: SendbirdException) { events += "error:${e.message}" }
        override fun onStampMessagesLoaded(stampCategories: List<EmojiCategory>) { events += "stamps:${stampCategories.size}" }
        override fun onOpenChannelEntered(user: User?, openChannel: OpenChannel?) { events += "entered" }
        override fun onChannelConnected(user: User?, openChannel: OpenChannel?) {
            // Qualified because the callback's user parameter shadows the test's field of the same
            // name.
            this@SendBirdHelperTest.user = user
            channel = openChannel
            events += "connected"
        }
        override fun onPrevMessagesLoaded(query: MessageLoader?, user: User?, messageList: List<UserMessage>) {
            events += "previous:" + messageList.joinToString("|") { it.message }
        }
        override fun onMoreMessagesLoaded(user: User?, messageList: List<UserMessage>) {}
        override fun onUserMessageReceived(user: User?, newMessage: UserMessage?) {}
    }

    @Test
    fun connectsEntersLoadsWithoutBlockedUsersAndRenames() {
        // The app started the SDK (RTVApplication); the chat stand-in is where its hosts point.
        SendBirdHelper.initialize(RuntimeEnvironment.getApplication()) { e -> events += "init:${e?.message}" }
        SendBirdHelper.setEventHandler(receiver)
        // Connects member-1001 to room-301. The connected event must be awaited before
        // enterOpenChannel, which uses the user and channel stored by that callback.
        SendBirdHelper.connect("member-1001", "", "room-301")
        awaitEvent("connected")
        SendBirdHelper.enterOpenChannel(user!!, channel!!)
        awaitEvent("entered")
        SendBirdHelper.getPreviousMessages(user!!, channel!!)
        awaitEvent("previous")
        // member-2002 is blocked: only the other earlier message is shown.
        assertEquals("previous:Kickoff soon!", events.first { it.startsWith("previous") })
        // The rename reports through its own listener, tagged into the same events list so
        // awaitEvent can wait on it.
        SendBirdHelper.updateUserNickname("Gull Fan", object : SendBirdHelper.UpdateUserNicknameListener {
            override fun onNicknameUpdated(nickname: String) { events += "renamed:$nickname" }
            override fun onNicknameUpdateError(e: SendbirdException) { events += "error:${e.message}" }
        })
        awaitEvent("renamed")
        assertEquals("renamed:Gull Fan", events.first { it.startsWith("renamed") })
    }
}
