/*
 * Drives the live chat of live content 300 end to end under Robolectric. Each test signs in, opens
 * the player on that content, waits for the live view fragment, and then works through the chat
 * view model, the chat panel's views or the chat server's own socket. The companion starts one
 * AppHarness for the whole class and stops it after the last test. tearDown drops the
 * SendBirdHelper connection and resets the harness, so every test begins disconnected and signed
 * out. Messages, stamps and blocks arrive asynchronously, so assertions poll with idleUntil, and
 * the server's stored room-300 messages show what was actually sent.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.idleUntil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.ReportedMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.CustomMessageType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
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
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import standin.chat.SharedChatServer

/** The live chat of a live content in the live view, as the viewer opens it: the chat stand-in's room of the content. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    companion object {
        /**
         * Shared by every test: it is created once in servers() and stopped once in stop(), and
         * openLiveView signs in against its api.
         */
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
        // The chat is disconnected before the harness reset, so the next test's openLiveView
        // starts with no connection left over.
        SendBirdHelper.disconnect()
        AppHarness.reset()
    }

    /** The signed-in viewer's live view of the live event 300 (its chat room is room-300). */
    private fun openLiveView(): Pair<PlayerViewActivity, LiveViewFragment> {
        // All three steps run before the activity is built, so the player starts as an online,
        // signed-in viewer.
        AppHarness.online(RTVApplication.context)
        ScreenSteps.signIn(servers.api)
        LoginStatus.setLoggedIn(true)
        // setup() drives the activity through create, start and resume, and the content id "300"
        // ties the screen to room-300.
        val activity = Robolectric.buildActivity(PlayerViewActivity::class.java,
            PlayerViewActivity.createIntent(RTVApplication.context, PlaybackInitData(contentId = "300"))).setup().get()
        var live: LiveViewFragment? = null
        // The fragment is attached asynchronously, so the container is polled until it holds a
        // LiveViewFragment; the as? cast yields null while it holds anything else.
        assertTrue("the live view opens", idleUntil(30) {
            live = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LiveViewFragment
            live != null
        })
        // When this line runs, the assertion above guarantees that live was set inside the polling
        // lambda.
        return activity to live!!
    }

    /** The shown view with this id (the chat's input bar stands twice: in the text input and in the stamp picker). */
    private fun shown(root: View, id: Int): View? = when {
        !root.isShown -> null
        root.id == id -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), id) }
        else -> null
    }

    /**
     * Only text rows are kept, in the list's own order (newest at index 0). Stamp rows are
     * dropped, and a null list gives an empty result.
     */
    private fun texts(chat: LiveChatViewModel) = chat.messageList.value.orEmpty().mapNotNull { (it as? TextMessageData)?.message }

    /** Another viewer posts in room-300 over the chat service's socket. */
    private fun postAs(userId: String, text: String) {
        // Each call opens a fresh socket with a listener that does nothing. The user_id query
        // parameter sets the sender, so the post comes from that user and not from the app's
        // signed-in viewer.
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(SharedChatServer.server.wsHost + "/?user_id=$userId").build(), object : WebSocketListener() {})
        // Each frame is a command word, then JSON, then a newline. ENTR joins room-300 before MESG
        // posts in it. The text is inserted into the JSON unescaped, so it must hold no quote or
        // backslash.
        socket.send("ENTR{\"channel_url\":\"room-300\"}\n")
        socket.send("MESG{\"channel_url\":\"room-300\",\"message\":\"$text\",\"custom_type\":\"TEXT\"}\n")
        // A normal close (code 1000) follows straight after the sends. The test then waits on the
        // app's list, never on this socket.
        socket.close(1000, null)
    }

    @Test
    fun chatShowsEarlierMessagesSendsTextAndStampAndRefusesEmptyOrLongTextAndNGNickname() {
        val chatServer = SharedChatServer.server
        // Snapshot of the room's stored messages, taken before the app connects. It checks the
        // first load and is the baseline count for the refused sends.
        val earlier = chatServer.messages("room-300").map { it["message"].asString }
        val (_, live) = openLiveView()
        // The chat button of the live view.
        live.playerInfoViewModel.onChatButtonClicked()
        val chat = live.liveChatViewModel
        fun texts() = texts(chat)
        // Waits for the stamp list as well as the earlier messages, because the stamp send below
        // reads stampsData.value!!.
        assertTrue("the room's earlier messages show", idleUntil(30) { texts().containsAll(earlier) && !chat.stampsData.value.isNullOrEmpty() })
        // The list reads newest first from its foot (index 0), as new messages come in.
        assertEquals(earlier.reversed(), texts().takeLast(earlier.size))

        // Only half-width spaces (typed: the input's watcher hands the text on; then the send button): refused
        // with the input error, nothing is sent.
        chat.onMessageInputChanged("   ")
        // idleUntil(1) { false } never succeeds, so it simply runs the looper for its whole time,
        // letting the input change be handled before the send.
        idleUntil(1) { false }
        chat.sendTextMessage()
        idleUntil(1) { false }
        assertEquals(SendBirdError.ERR_SEND_EMPTY_MESSAGE.message, chat.getInputMessageError().value)
        // An unchanged count in the room shows the refusal happened before anything reached the
        // server.
        assertEquals(earlier.size, chatServer.messages("room-300").size)

        chat.onMessageInputChanged("Go Gulls!")
        idleUntil(1) { false }
        chat.sendTextMessage()
        // Once the message has come back from the server, it is the list's first row.
        assertTrue("the typed message comes back into the list", idleUntil(15) { texts().firstOrNull() == "Go Gulls!" })
        // In the server's stored list the newest message is last, the opposite of the app's list
        // order.
        assertEquals("Go Gulls!", chatServer.messages("room-300").last()["message"].asString)

        // The first stamp of the loaded set; its key is what the new stamp row must carry.
        val stamp = chat.stampsData.value!!.first()
        chat.setSelectedStamp(stamp)
        chat.sendStampMessage()
        assertTrue("the stamp shows", idleUntil(15) { (chat.messageList.value?.firstOrNull() as? StampMessageData)?.stampKey == stamp.key })
        // The server records stamp sends with the STAMP custom type, not TEXT.
        assertEquals(CustomMessageType.STAMP.type, chatServer.messages("room-300").last()["custom_type"].asString)

        // Over 50 characters: the input error shows, the send button turns off and nothing is sent.
        val sent = chatServer.messages("room-300").size
        // 51 characters is one over the 50-character limit, which triggers both the error and the
        // disabled send button.
        chat.onMessageInputChanged("x".repeat(51))
        idleUntil(1) { false }
        chat.sendTextMessage()
        idleUntil(1) { false }
        assertEquals(RTVApplication.context.getString(R.string.live_chat_error_msg_022), chat.getInputMessageError().value)
        // Comparing against false rather than using assertFalse makes a null value fail as well.
        assertEquals(false, chat.isEnableSendButton().value)
        assertEquals(sent, chatServer.messages("room-300").size)

        // A nickname with a word of the NG list is refused on the device, and the shown one stays.
        val nickname = chat.liveChatUserNickname.value
        chat.onNicknameInputChanged("myNGword")
        idleUntil(1) { false }
        // The callback throws if it is ever invoked, so a rename that goes through fails the test.
        chat.emitUpdateNicknameEvent { throw AssertionError("renamed") }
        idleUntil(1) { false }
        assertEquals(SendBirdError.ERR_PROFANITY_NICKNAME_BLOCKED.message, chat.getInputNicknameError().value)
        assertEquals(nickname, chat.liveChatUserNickname.value)
    }

    @Test
    fun portraitToggleOpensAndClosesTheChat() {
        val (activity, live) = openLiveView()
        // Assigned inside the polling lambda, so it holds the last lookup when the wait ends.
        var toggle: View? = null
        assertTrue("the chat toggle shows under the player", idleUntil(30) {
            // Searched with shown() from the decor view, so a copy that is hidden is never picked.
            toggle = shown(activity.window.decorView, R.id.live_chat_toggle_button); toggle != null
        })
        assertTrue(AppHarness.texts(toggle!!).contains(RTVApplication.context.getString(R.string.live_chat_toggle_label)))
        toggle!!.performClick()
        // Visibility alone is not enough: at least one text message must also have loaded, which
        // shows the chat entered its room.
        assertTrue("the chat opens and enters its room", idleUntil(30) {
            live.playerInfoViewModel.liveChatVisible.value == true && texts(live.liveChatViewModel).isNotEmpty()
        })
        val list = activity.findViewById<RecyclerView>(R.id.live_chat_list)
        // A non-zero height and laid-out children show the list is really drawn, not just flagged
        // visible.
        assertTrue("the messages show under the player", idleUntil(5) { list.isShown && list.height > 0 && list.childCount > 0 })
        toggle!!.performClick()
        // The same toggle closes the chat; the value must become false, and null does not count.
        assertTrue("the chat closes", idleUntil(10) { live.playerInfoViewModel.liveChatVisible.value == false })
    }

    @Test
    fun stampCategoryTabSwitchesTheStampsShown() {
        val (activity, live) = openLiveView()
        live.playerInfoViewModel.onChatButtonClicked()
        val chat = live.liveChatViewModel
        // Both messages and stamp categories must be loaded before the picker has tabs to build.
        assertTrue(idleUntil(30) { texts(chat).isNotEmpty() && !chat.getStampCategories().value.isNullOrEmpty() })
        val root = activity.window.decorView
        // The stamp button of the input bar opens the picker: a tab a category (1: cheer, goal, clap; 2: wow, sad).
        shown(root, R.id.live_chat_stamp)!!.performClick()
        var tabs: TabLayout? = null
        assertTrue("the picker shows its category tabs", idleUntil(10) {
            // Two tabs, one per stamp category.
            tabs = shown(root, R.id.categories_tab_layout) as? TabLayout; tabs?.tabCount == 2
        })
        // Index 1 is the second category's tab.
        assertEquals("Stamps 2", tabs!!.getTabAt(1)!!.text)
        tabs!!.getTabAt(1)!!.select()
        var page: RecyclerView? = null
        assertTrue("the second tab's page shows its stamps", idleUntil(10) {
            // The second tab's page is found through its fragment's tag "f2". It must show exactly
            // two stamps, both in the adapter and as laid-out rows.
            page = activity.supportFragmentManager.findFragmentByTag("f2")?.view?.findViewById(R.id.stamps_list)
            page?.isShown == true && page?.adapter?.itemCount == 2 && page?.childCount == 2
        })
        page!!.getChildAt(0).performClick()
        // Tapping the first stamp of the second category must set the preview URL to that stamp's
        // image.
        assertTrue("a tap on its stamp chooses it", idleUntil(5) { chat.getStampPreviewUrl().value?.endsWith("/stamps/wow.png") == true })
    }

    @Test
    fun aBlockedUsersNewMessagesAreNotShown() {
        val (_, live) = openLiveView()
        live.playerInfoViewModel.onChatButtonClicked()
        val chat = live.liveChatViewModel
        // Waits for an earlier message whose sender this test then blocks.
        assertTrue(idleUntil(30) { texts(chat).contains("Can't wait") })
        val row = chat.messageList.value!!.filterIsInstance<TextMessageData>().first { it.message == "Can't wait" }
        // The report data is built from the row, so the block targets that row's userId.
        chat.blockUser(ReportedMessageData.fromTextMessageData(row))
        assertTrue("the block is stored", idleUntil(15) { chat.getBlockedUserIds()!!.contains(row.userId) })
        // The blocked user posts first and another member second. Waiting until the second post is
        // newest gives the first one time to arrive, so its absence from the list means it was
        // filtered.
        postAs(row.userId, "Blocked words")
        postAs("member-2001", "Still here")
        assertTrue(idleUntil(15) { texts(chat).firstOrNull() == "Still here" })
        assertTrue("the blocked user's new message is not shown", "Blocked words" !in texts(chat))
        // The user is unblocked and the stored list is checked again, so no block is left behind.
        chat.unblockUsers(listOf(row.userId))
        assertTrue("unblocked again", idleUntil(15) { !chat.getBlockedUserIds()!!.contains(row.userId) })
    }
}
