package jp.co.valvilio.video.showtimeplayer.ui.livechat

import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.idleUntil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.CustomMessageType
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.chat.SharedChatServer

/** The live chat of a live content in the live view, as the viewer opens it: the chat stand-in's room of the content. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun servers() {
            servers = AppHarness()
        }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun tearDown() {
        SendBirdHelper.disconnect()
        AppHarness.reset()
    }

    @Test
    fun chatShowsEarlierMessagesSendsTextAndStampAndRefusesEmptyOrLongTextAndNGNickname() {
        val chatServer = SharedChatServer.server
        val earlier = chatServer.messages("room-300").map { it["message"].asString }
        AppHarness.online(RTVApplication.context)
        ScreenSteps.signIn(servers.api)
        LoginStatus.setLoggedIn(true)
        val activity = Robolectric.buildActivity(PlayerViewActivity::class.java,
            PlayerViewActivity.createIntent(RTVApplication.context, PlaybackInitData(contentId = "300"))).setup().get()
        var live: LiveViewFragment? = null
        assertTrue("the live view opens", idleUntil(30) {
            live = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LiveViewFragment
            live != null
        })
        // The chat button of the live view.
        live!!.playerInfoViewModel.onChatButtonClicked()
        val chat = live!!.liveChatViewModel
        fun texts() = chat.messageList.value.orEmpty().mapNotNull { (it as? TextMessageData)?.message }
        assertTrue("the room's earlier messages show", idleUntil(30) { texts().containsAll(earlier) && !chat.stampsData.value.isNullOrEmpty() })

        // Only half-width spaces (typed: the input's watcher hands the text on; then the send button): refused
        // with the input error, nothing is sent.
        chat.onMessageInputChanged("   ")
        idleUntil(1) { false }
        chat.sendTextMessage()
        idleUntil(1) { false }
        assertEquals(SendBirdError.ERR_SEND_EMPTY_MESSAGE.message, chat.getInputMessageError().value)
        assertEquals(earlier.size, chatServer.messages("room-300").size)

        chat.onMessageInputChanged("Go Gulls!")
        idleUntil(1) { false }
        chat.sendTextMessage()
        assertTrue("the typed message comes back into the list", idleUntil(15) { texts().firstOrNull() == "Go Gulls!" })
        assertEquals("Go Gulls!", chatServer.messages("room-300").last()["message"].asString)

        val stamp = chat.stampsData.value!!.first()
        chat.setSelectedStamp(stamp)
        chat.sendStampMessage()
        assertTrue("the stamp shows", idleUntil(15) { (chat.messageList.value?.firstOrNull() as? StampMessageData)?.stampKey == stamp.key })
        assertEquals(CustomMessageType.STAMP.type, chatServer.messages("room-300").last()["custom_type"].asString)

        // Over 50 characters: the input error shows, the send button turns off and nothing is sent.
        val sent = chatServer.messages("room-300").size
        chat.onMessageInputChanged("x".repeat(51))
        idleUntil(1) { false }
        chat.sendTextMessage()
        idleUntil(1) { false }
        assertEquals(RTVApplication.context.getString(R.string.live_chat_error_msg_022), chat.getInputMessageError().value)
        assertEquals(false, chat.isEnableSendButton().value)
        assertEquals(sent, chatServer.messages("room-300").size)

        // A nickname with a word of the NG list is refused on the device; the shown one stays.
        val nickname = chat.liveChatUserNickname.value
        chat.onNicknameInputChanged("myNGword")
        idleUntil(1) { false }
        chat.emitUpdateNicknameEvent { throw AssertionError("renamed") }
        idleUntil(1) { false }
        assertEquals(SendBirdError.ERR_PROFANITY_NICKNAME_BLOCKED.message, chat.getInputNicknameError().value)
        assertEquals(nickname, chat.liveChatUserNickname.value)
    }
}
