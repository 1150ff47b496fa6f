/*
 * Runs the live chat panel beside the player: it keeps the message list, stamp catalogue, input
 * text, nickname and connection state in LiveData that the screen observes. It drives a SendBird
 * session through SendBirdHelper and receives the results back through the SendBirdEventReceiver
 * callbacks. enterLiveChat fetches chat info. connectToChat opens the connection.
 * onChannelConnected loads the block list, then the first messages, and enters the channel.
 * onPrevMessagesLoaded marks the chat connected and shapes the input for the user's permission.
 * disconnectChat undoes all of this. _messageList is shared by every loader and receiver, kept
 * newest first and capped at MAX_MESSAGES_IN_CHANNEL with an OverLimitMessageData marker at its
 * tail.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sendbird.android.exception.SendbirdException
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.LiveChatApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.livechat.LiveChatUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.MessageType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.SendBirdError
import jp.co.valvilio.video.showtimeplayer.ui.livechat.SendBirdHelper
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.OverLimitMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.ReportedMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampCategoryData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.CustomMessageType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.PostRestrictionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.message.StampMessage
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatPopupMessage
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.NGWordsFilter
import jp.co.valvilio.video.showtimeplayer.util.RetryPoliciesUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.countCharacters as characterCount
import jp.co.valvilio.video.showtimeplayer.util.extension.isHalfWidthSpaceOrEmpty
import jp.co.valvilio.video.showtimeplayer.util.extension.recoveryEscapedStringFromJson as toDisplayText
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent.ChatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.emoji.EmojiCategory
import app.emoji.UserMessage
import app.query.MessageLoader
import channel.member.User
import channel.OpenChannel

/**
 * Almost every write here uses postValue, so the methods may be called from callback threads;
 * observers see the new values later on the main thread, not at the moment of the call.
 */
class LiveChatViewModel(
    internal val liveChatUseCase: LiveChatUseCase
) : BaseViewModel(), SendBirdHelper.SendBirdEventReceiver {

    /**
     * Backing store for messageList. onUserMessageReceived inserts at index 0 and
     * addPreviousMessages appends older history at the end. The same list instance is posted each
     * time, so any later edit also changes what observers already hold.
     */
    private val _messageList = mutableListOf<LiveChatAdapterItem>()
    internal val messageList = MutableLiveData<List<LiveChatAdapterItem>>()
    private val _stampCategories = mutableListOf<StampCategoryData>()
    private val stampCategories = MutableLiveData<List<StampCategoryData>>()
    private val _stampsData = mutableListOf<StampData>()
    internal val stampsData = MutableLiveData<List<StampData>>()
    /**
     * Starts as the default nickname and is replaced when the channel is entered or a nickname
     * update succeeds; resetNicknameInput copies it back into the input field.
     */
    val liveChatUserNickname = MutableLiveData(StringUtils.getFormattedString(R.string.live_chat_default_nickname))
    /**
     * An empty string means no stamp is selected; this value is one of the two sources of the send
     * button mediator.
     */
    private val stampPreviewUrl = MutableLiveData("")
    val liveChatInputText = MutableLiveData("")
    val liveChatInputNicknameText = MutableLiveData("")
    /**
     * null hides the overlay; onError sets an error overlay, and onPrevMessagesLoaded and
     * turnOffComment clear it.
     */
    internal val overlayMessage = MutableLiveData<LiveChatOverlayMessage?>(null)
    private val liveChatInputVisible = MutableLiveData(false)
    /**
     * Posted true each time onPrevMessagesLoaded has applied the permission rules, so the screen
     * can redraw its input area.
     */
    internal val updateLiveChatInput = MutableLiveData<Boolean>()
    internal val topPopupMessage = MutableLiveData<LiveChatPopupMessage?>(null)
    internal val bottomPopupMessage = MutableLiveData<LiveChatPopupMessage?>(null)

    /**
     * Recomputed by onMessageOrStampInputChange whenever stampPreviewUrl or liveChatInputText
     * changes, through the sources added in init.
     */
    private val _isEnableSendButton = MediatorLiveData<Boolean>()
    private val isEnableSendButton: LiveData<Boolean> = _isEnableSendButton

    private val _inputMessageError = MutableLiveData<String>("")
    private val inputMessageError: LiveData<String> = _inputMessageError

    private val _isEnableSaveEditNicknameButton = MediatorLiveData<Boolean>()
    private val isEnableSaveEditNicknameButton: LiveData<Boolean> = _isEnableSaveEditNicknameButton

    private val _inputNicknameError = MutableLiveData<String>("")
    private val inputNicknameError: LiveData<String> = _inputNicknameError

    /**
     * Moves from None to Connecting in connectToChat and to Connected in onPrevMessagesLoaded;
     * disconnectChat, resetUiState and refreshChatInfo set it back to None.
     */
    private val _connectState = MutableLiveData<ConnectState>(ConnectState.None)
    internal val connectState: LiveData<ConnectState> = _connectState

    /**
     * Snackbars, dialogs, login, back and block results are posted here; mutableOneTimeEvent
     * exposes this writable source and oneTimeEvent is its asLiveEvent view.
     */
    private val _oneTimeEvent = MutableLiveData<LiveChatOneTimeEvent>()
    internal val mutableOneTimeEvent get() = _oneTimeEvent
    internal val oneTimeEvent = _oneTimeEvent.asLiveEvent()

    private val _resetLiveChatEvent = MutableLiveData<Boolean>()
    internal val resetLiveChatEvent = _resetLiveChatEvent.asLiveEvent()

    /**
     * Set true only in onPrevMessagesLoaded and false in disconnectChat. It gates
     * canConnectToChat, pauseChat and resumeChat, and decides whether onError also shows the "not
     * connected" overlay.
     */
    private var isConnectedToChat = false

    private var currentChannel: OpenChannel? = null
    private var currentUser: User? = null
    internal var contentId = ""
    private var contentTitle = ""
    internal var pollingTime = 0

    /**
     * Paging cursor kept from onPrevMessagesLoaded; loadMorePreviousMessages reconnects instead
     * when it is null.
     */
    private var prevMessageListQuery: MessageLoader? = null
    /**
     * Set only by pauseChat while connected, so resumeChat re-enters the chat only after a real
     * pause.
     */
    private var isChatPaused = false
    private var selectedStampData: StampData? = null
    internal var userId = ""
    internal var roomId = ""
    internal var accessToken = ""
    /**
     * Blocked user ids. getBlockedUserIds returns this same list rather than a copy, so
     * setBlockList, blockUser and unblockUsers edit the list in place.
     */
    private val blockList = mutableListOf<String>()
    private var playerInfoViewModel: PlayerInfoViewModel? = null
    private var currentLiveStatus = NewLiveStatus.NONE
    /**
     * Mirrors currentChatPermission for observers; setCurrentChatPermission and disconnectChat
     * update both together.
     */
    private val currentChatPermissionLiveData = MutableLiveData<ChatPermissionType>()
    internal var currentChatPermission = ChatPermissionType.NONE
    internal var currentPostRestriction = PostRestrictionType.NONE

    internal val emojiCategoryIds = mutableListOf<Long>()
    /**
     * Created afresh on the main looper by startPolling and set to null by stopPolling, so a
     * non-null handler means a polling run is pending.
     */
    private var pollingHandler: Handler? = null

    //to avoid double sending when user spam send button
    private var isSendingTextMessage = false
    private var isSendingStampMessage = false

    /**
     * A single instance is kept because Handler.removeCallbacks matches the exact Runnable object.
     * It is posted once per startPolling and does not reschedule itself here.
     */
    private val pollingRun = Runnable {
        fetchPollingInfo()
    }
    /**
     * Takes viewModelScope's context with its own Job. The cancelChildren call in disconnectChat
     * then stops only what was launched here (chat info and polling requests). Work launched on
     * viewModelScope, such as reporting, blocking or loading the block list, keeps running.
     */
    private val coroutineScope = CoroutineScope(viewModelScope.coroutineContext + Job())

    internal var retryPoliciesUtils: RetryPoliciesUtils? = null

    /**
     * The word list is loaded at construction. onCleared sets this to null, after which
     * emitUpdateNicknameEvent skips the NG word check.
     */
    private var ngWordsFilter: NGWordsFilter? = NGWordsFilter().apply {
        loadWords()
    }

    init {
        // A stamp change and a text change both lead to the same recomputation, so the button
        // reflects whichever input the user touched last.
        _isEnableSendButton.addSource(stampPreviewUrl) { onMessageOrStampInputChange() }
        _isEnableSendButton.addSource(liveChatInputText) { onMessageOrStampInputChange() }

        // Save button is enabled when the nickname is not empty and has at most 12 characters
        _isEnableSaveEditNicknameButton.addSource(liveChatInputNicknameText) {
            val nickname = liveChatInputNicknameText.value
            _isEnableSaveEditNicknameButton.postValue(!nickname.isNullOrEmpty() && nickname.characterCount() <= INPUT_NICKNAME_MAX_LENGTH)
        }

        // Resets the shared preference flag that enterLiveChat sets to true, so a new ViewModel
        // starts with the chat marked closed.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen = false
    }

    /**
     * Needs both the user and the channel from onChannelConnected. If either is missing, for
     * example after disconnectChat cleared them, it falls back to connectToChat.
     */
    private fun fetchInitialMessages() {
        // Fetch initial messages from the server
        if (currentUser != null && currentChannel != null) {
            SendBirdHelper.getPreviousMessages(currentUser!!, currentChannel!!)
        } else {
            connectToChat()
        }
    }

    /**
     * Retries at most POLLING_RETRY_COUNT (10) times on viewModelScope. It does nothing when
     * retryPoliciesUtils is null, which is always the case after onCleared.
     */
    internal fun retryFetchPollingInfo() {
        // Retry fetching polling information
        retryPoliciesUtils?.retry(viewModelScope, POLLING_RETRY_COUNT) {
            fetchPollingInfo()
        }
    }

    private fun setAccessToken(accessToken: String) {
        // Set the access token for authentication
        this.accessToken = accessToken
    }

    /**
     * Keeps the plain field, read synchronously by getCurrentChatPermission, in step with the
     * LiveData that observers use.
     */
    private fun setCurrentChatPermission(chatPermission: ChatPermissionType) {
        currentChatPermission = chatPermission
        currentChatPermissionLiveData.postValue(currentChatPermission)
    }

    private fun setCurrentPostRestriction(chatPermission: PostRestrictionType) {
        currentPostRestriction = chatPermission
    }

    private fun setPollingTime(pollingTime: Int) {
        // Set the polling time
        this.pollingTime = pollingTime
    }

    private fun setRoomId(roomId: String) {
        // Set the room ID
        this.roomId = roomId
    }

    private fun setSendingStampMessage(status: Boolean) {
        // Set the sending stamp message status
        isSendingStampMessage = status
    }

    private fun setSendingTextMessage(status: Boolean) {
        // Set the sending text message status
        isSendingTextMessage = status
    }

    private fun setUserId(userId: String) {
        // Set the user ID
        this.userId = userId
    }

    /**
     * stopPolling runs first so that at most one run is ever pending. The interval is given in
     * seconds, so 30 becomes 30000 ms, after which fetchPollingInfo runs once.
     */
    internal fun startPolling(timeRefreshPolling: Long) {
        // Start polling with a specified time interval
        stopPolling()
        pollingHandler = Handler(Looper.getMainLooper())
        pollingHandler?.postDelayed(pollingRun, TimeUnit.SECONDS.toMillis(timeRefreshPolling))
    }

    /**
     * Chat is treated as unavailable when pollingTime is not positive, or when the room or user id
     * is empty. In that case it tears down the session, resets the same inputs as resetUiState,
     * clears the overlay and shows msg_001 as a top popup that does not hide itself. Otherwise
     * SendBirdHelper is initialized again with this ViewModel wrapped in UpdateChatInfoCallback.
     */
    internal fun refreshChatInfo() {
        if (pollingTime <= 0 || roomId.isEmpty() || userId.isEmpty()) {
            disconnectChat()
            stampPreviewUrl.postValue("")
            liveChatInputText.postValue("")
            liveChatInputNicknameText.postValue("")
            _isEnableSendButton.postValue(false)
            _inputMessageError.postValue("")
            _isEnableSaveEditNicknameButton.postValue(false)
            _inputNicknameError.postValue("")
            _connectState.postValue(ConnectState.None)
            mutableLoadingState.postValue(LoadState.None)
            _resetLiveChatEvent.postValue(true)
            liveChatInputVisible.postValue(false)
            overlayMessage.postValue(null)
            topPopupMessage.postValue(
                LiveChatPopupMessage(
                    message = StringUtils.getFormattedString(R.string.live_chat_msg_001),
                    autoHide = false
                )
            )
            bottomPopupMessage.postValue(null)
            return
        }
        SendBirdHelper.initialize(listener = UpdateChatInfoCallback(this))
    }

    /**
     * An explicitly empty argument still ends up as the default nickname because of ifEmpty. On
     * success the displayed nickname and the input field are both updated; failures go through
     * onError like any other SendBird error.
     */
    private fun forceUpdateNickname(
        nickname: String = StringUtils.getFormattedString(R.string.live_chat_default_nickname)
    ) {
        val safeNickname = nickname.ifEmpty { StringUtils.getFormattedString(R.string.live_chat_default_nickname) }

        SendBirdHelper.updateUserNickname(safeNickname,
            object : SendBirdHelper.UpdateUserNicknameListener {
                override fun onNicknameUpdated(newNickname: String) {
                    liveChatUserNickname.postValue(newNickname)
                    liveChatInputNicknameText.postValue(newNickname)
                }

                override fun onNicknameUpdateError(error: SendbirdException) {
                    this@LiveChatViewModel.onError(error)
                }
            })
    }

    /**
     * All four conditions must hold. For example, with roomId "r1", userId "u1" and pollingTime 0
     * the result is false.
     */
    internal fun canConnectToChat(): Boolean {
        // Check if the user can connect to the chat
        return !isConnectedToChat && roomId.isNotEmpty() && pollingTime > 0 && userId.isNotEmpty()
    }

    /**
     * Launched in coroutineScope, so disconnectChat cancels a request that is still in flight.
     */
    internal fun fetchPollingInfo() {
        coroutineScope.launch { requestPollingInfo() }
    }

    /**
     * Besides disconnecting, it marks the chat closed in shared preferences and removes any
     * overlay before tracking the toggle.
     */
    fun turnOffComment() {
        disconnectChat()
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen = false
        overlayMessage.postValue(null)
        trackChatEvent(ChatEvent.COMMENT_TOGGLE_OFF.event)
    }

    /**
     * Only the two input error types are routed to a field; every other type is ignored here.
     */
    fun showInputError(error: SendBirdError) {
        when (error.type) {
            MessageType.ERROR_SEND_MESSAGE -> _inputMessageError.postValue(error.message)
            MessageType.ERROR_SEND_NICKNAME -> _inputNicknameError.postValue(error.message)
            else -> Unit
        }
    }

    fun emitLoginEvent() {
        _oneTimeEvent.postValue(LiveChatOneTimeEvent.OnLoginEvent)
    }

    /**
     * The order matters: the old list is cleared and any pending poll is dropped before the input
     * is hidden, the preference is marked open, loading is shown and a new chat info request
     * starts. Stale messages therefore never show under the new content id.
     */
    fun enterLiveChat(contentId: String) {
        this.contentId = contentId
        // Clear the message list
        _messageList.clear()
        messageList.postValue(_messageList)

        stopPolling()

        // Show loading indicator and fetch chat info
        liveChatInputVisible.postValue(false)
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen = true

        mutableLoadingState.postValue(LoadState.Loading)

        fetchChatInfo()
    }

    private fun fetchChatInfo() {
        // Fetch necessary chat information
        coroutineScope.launch { requestChatInfo() }
    }

    /**
     * Does nothing when not connected, so isChatPaused is set only when there was a live session
     * to restore.
     */
    fun pauseChat() {
        // Pause the chat if it's connected
        if (!isConnectedToChat) return
        isChatPaused = true
        disconnectChat()
    }

    /**
     * After a real pause it re-enters using the stored contentId, which reloads everything from
     * scratch. In every other case it only clears the flag.
     */
    fun resumeChat() {
        // Resume the chat if it was paused
        if (isChatPaused && !isConnectedToChat) {
            isChatPaused = false
            enterLiveChat(contentId)
        } else {
            isChatPaused = false
        }
    }

    /**
     * Stamp messages carry JSON in data. A non-empty key selects the stamp from the matching
     * loaded category. If no loaded stamp matches, one is built from the message's categoryId and
     * url. An empty key, or any other custom type, falls back to a text item. The result is null
     * only for a stamp message with no sender, which lets mapNotNull in addPreviousMessages drop
     * it.
     */
    fun createMessageItem(user: User, messageItem: UserMessage): LiveChatAdapterItem? {
        return if (messageItem.customType == CustomMessageType.STAMP.type) {
            // A null parse result gives an empty key below, so the message is shown as text.
            val stampMessage = Gson().fromJson(messageItem.data, StampMessage::class.java)
            val key = stampMessage?.key ?: ""
            if (key.isNotEmpty()) {
                val categoryData =
                    _stampCategories.find { stampMessage != null && it.id == stampMessage.categoryId }
                val stampList = categoryData?.stamps ?: mutableListOf()
                val stampData = stampList.find { it.key == key }
                    ?: StampData(
                        categoryId = stampMessage!!.categoryId,
                        key = key,
                        url = stampMessage.url
                    )

                // For example, a stamp with key k1 in category 3, already loaded from
                // onStampMessagesLoaded, uses that stamp's url. isOwn compares the sender with the
                // user passed in.
                messageItem.sender?.let { sender ->
                    StampMessageData(
                        userId = sender.userId,
                        userName = sender.nickname.ifEmpty { StringUtils.getFormattedString(R.string.live_chat_default_nickname) },
                        userIconUrl = sender.profileUrl,
                        channelId = messageItem.channelUrl,
                        messageId = messageItem.messageId,
                        createdAt = messageItem.createdAt,
                        message = messageItem.message.toDisplayText(),
                        stampKey = stampData.key.orEmpty(),
                        stampUrl = stampData.url.orEmpty(),
                        isOwn = user.userId == sender.userId
                    )
                }
            } else {
                TextMessageData.createFromChatMessage(user, messageItem)
            }
        } else {
            TextMessageData.createFromChatMessage(user, messageItem)
        }
    }

    /**
     * Sends the current user's id and nickname, or empty strings when not connected. Success shows
     * a snackbar and tracks the report; any failure shows the msg_030 snackbar.
     */
    fun reportMessage(reportedMessage: ReportedMessageData) {
        viewModelScope.launch {
            val result =
                liveChatUseCase.reportBadBehavior(contentId, currentUser?.userId ?: "", currentUser?.nickname ?: "", reportedMessage)
            when (result) {
                is TaskResult.Success -> {
                    _oneTimeEvent.postValue(
                        LiveChatOneTimeEvent.ShowSnackBar(
                            StringUtils.getFormattedString(
                                R.string.chat_message_snackbar_text_report_success
                            )
                        )
                    )
                    trackChatEvent(ChatEvent.COMMENT_REPORT.event)
                }
                is TaskResult.Failure -> {
                    _oneTimeEvent.postValue(
                        LiveChatOneTimeEvent.ShowSnackBar(
                            StringUtils.getFormattedString(
                                R.string.live_chat_error_msg_030
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Performs the same resets as the unavailable branch of refreshChatInfo, without touching the
     * overlay or popup messages.
     */
    fun resetUiState() {
        // Reset the UI state
        disconnectChat()
        stampPreviewUrl.postValue("")
        liveChatInputText.postValue("")
        liveChatInputNicknameText.postValue("")
        _isEnableSendButton.postValue(false)
        _inputMessageError.postValue("")
        _isEnableSaveEditNicknameButton.postValue(false)
        _inputNicknameError.postValue("")
        _connectState.postValue(ConnectState.None)
        mutableLoadingState.postValue(LoadState.None)
        _resetLiveChatEvent.postValue(true)
        liveChatInputVisible.postValue(false)
    }

    /**
     * Uses whatever title and content id were set last, so it should follow setContentTitle and
     * enterLiveChat.
     */
    fun trackChatEvent(chatEvent: String) {
        KarteTracking.trackEvent(
            eventName = chatEvent,
            title = contentTitle,
            contentId = contentId
        )
    }

    /**
     * The sending flag is set before the asynchronous call and cleared by both the success and
     * failure callbacks. On success setSelectedStamp(null) empties the preview url, which through
     * the mediator disables the send button when no text remains.
     */
    fun sendStampMessage() {
        val currentStampImageUrl = selectedStampData ?: return

        // Prevent double sending
        if (isSendingStampMessage) return

        // Save the default username if the user did not override it
        val userNickname = currentUser?.nickname
        // A null user skips this. Only a user who exists with an empty nickname gets the default
        // pushed before sending.
        if (userNickname != null && userNickname.isEmpty()) {
            forceUpdateNickname()
        }

        // Mark as sending
        setSendingStampMessage(true)

        SendBirdHelper.sendStampMessage(currentStampImageUrl, currentUser, currentChannel, successAction = {
            setSelectedStamp(null)
            trackChatEvent(ChatEvent.COMMENT_STICKER_SEND.event)
            setSendingStampMessage(false)
        }) {
            setSendingStampMessage(false)
        }
    }

    /**
     * Validation runs in order. A message that is empty or only half-width spaces shows
     * ERR_SEND_EMPTY_MESSAGE. One over 50 characters returns silently, with its error shown by
     * onMessageInputChanged. While a send is in flight, further taps are ignored.
     */
    fun sendTextMessage() {
        val message = liveChatInputText.value ?: ""

        // Prevent double sending
        if (isSendingTextMessage) return

        // If message string is empty or by half-width space
        if (message.isHalfWidthSpaceOrEmpty()) {
            showInputError(SendBirdError.ERR_SEND_EMPTY_MESSAGE)
            return
        }

        // Return if message not valid
        if(!(message.isNotEmpty() && !message.isHalfWidthSpaceOrEmpty() && message.characterCount() <= INPUT_MESSAGE_MAX_LENGTH)) return

        // Save default username if user did not save it yet
        val userNickname = currentUser?.nickname
        if (userNickname != null && userNickname.isEmpty()) {
            forceUpdateNickname()
        }

        // PreSet Loading Text Message State
        setSendingTextMessage(true)

        // Trim Space
        val messageSendingText = message.trim()

        SendBirdHelper.sendTextMessage(messageSendingText, currentUser, currentChannel, successAction = {
            onMessageInputChanged("")
            trackChatEvent(ChatEvent.COMMENT_TEXT_SEND.event)
            setSendingTextMessage(false)
        }) {
            setSendingTextMessage(false)
        }
    }

    fun setContentTitle(contentTitle: String) {
        this.contentTitle = contentTitle
    }

    fun setCurrentLiveStatus(liveStatus: NewLiveStatus) {
        currentLiveStatus = liveStatus
    }

    /**
     * For example, 13 characters post msg_024 and 12 clear it. The save button mediator reacts to
     * the posted text separately.
     */
    fun onNicknameInputChanged(inputText: String) {
        liveChatInputNicknameText.postValue(inputText)
        // Show error when input has more than 12 characters
        if (inputText.characterCount() > INPUT_NICKNAME_MAX_LENGTH) {
            _inputNicknameError.postValue(
                StringUtils.getFormattedString(R.string.live_chat_error_msg_024)
            )
        } else {
            _inputNicknameError.postValue("")
        }
    }

    /**
     * Same rule as the nickname, with a 50 character limit; a 51 character message posts msg_022.
     */
    fun onMessageInputChanged(message: String) {
        liveChatInputText.postValue(message)
        if (message.characterCount() > INPUT_MESSAGE_MAX_LENGTH) {
            _inputMessageError.postValue(
                StringUtils.getFormattedString(R.string.live_chat_error_msg_022)
            )
        } else
            _inputMessageError.postValue("")
    }

    fun setPlayerInfoViewModel(playerInfoViewModel: PlayerInfoViewModel?) {
        this.playerInfoViewModel = playerInfoViewModel
    }

    /**
     * With a stamp selected and empty text the result is true. With a stamp and 51 characters it
     * is false. With neither it is false. Text length only matters when some input exists.
     */
    fun onMessageOrStampInputChange() {
        val isStampInput = !stampPreviewUrl.value.isNullOrEmpty()

        // Send button is enabled when there is a stamp preview url or text input, and the text has at most 50 characters
        if (isStampInput ||
            !liveChatInputText.value.isNullOrEmpty()
        ) {
            val isTextInput = (liveChatInputText.value?.characterCount() ?: 0) <= INPUT_MESSAGE_MAX_LENGTH
            _isEnableSendButton.postValue(isTextInput)
        } else {
            _isEnableSendButton.postValue(false)
        }
    }

    /**
     * When nothing converts, the list is left untouched, even on a refresh. Otherwise the old
     * marker is removed and new items are appended up to MAX_MESSAGES_IN_CHANNEL. For example,
     * with 280 items and 50 new ones there are 20 slots, so the first 20 are added followed by the
     * marker. Exactly 20 new items also add the marker, because the check is strictly less than.
     */
    fun addPreviousMessages(
        user: User,
        data: List<UserMessage>, isRefresh: Boolean
    ) {
        val newMessages = data
            .mapNotNull { message ->
                createMessageItem(user, message)
            }

        if (newMessages.isNotEmpty()) {
            // Uses the same lock as onUserMessageReceived, so a live message cannot interleave
            // with a page being added.
            synchronized(_messageList) {
                if (isRefresh) {
                    _messageList.clear()
                }
                _messageList.removeAll { it is OverLimitMessageData }

                val visibleMessageCount = _messageList.size
                if (visibleMessageCount >= MAX_MESSAGES_IN_CHANNEL) {
                    _messageList.add(OverLimitMessageData())
                } else {
                    val availableSlots = MAX_MESSAGES_IN_CHANNEL - visibleMessageCount

                    if (newMessages.size < availableSlots) {
                        _messageList.addAll(newMessages)
                    } else {
                        _messageList.addAll(newMessages.subList(0, availableSlots))
                        _messageList.add(OverLimitMessageData())
                    }
                }

                messageList.postValue(_messageList)
            }
        }
    }

    /**
     * Passing null clears the preview url to "", which the send button mediator picks up.
     */
    fun setSelectedStamp(selectedStampData: StampData?) {
        this.selectedStampData = selectedStampData
        stampPreviewUrl.postValue(this.selectedStampData?.url ?: "")
    }

    /**
     * A user already in the local list gets a snackbar without a server call. On success the
     * returned targetId is added once. Failures map to dialogs and snackbars: maintenance shows a
     * dialog, the authorization code shows an authentication dialog, the limit code shows msg_029,
     * and anything else shows msg_028.
     */
    fun blockUser(blockUserData: ReportedMessageData) {
        if (blockList.contains(blockUserData.userId)) {
            _oneTimeEvent.postValue(
                LiveChatOneTimeEvent.ShowSnackBar(
                    StringUtils.getFormattedString(
                        R.string.live_chat_block_user_already_blocked_user_error,
                        blockUserData.userName
                    )
                )
            )
            return
        }
        viewModelScope.launch {
            val result = liveChatUseCase.blockUser(
                userId = userId, contentId = contentId, roomId = roomId,
                targetId = blockUserData.userId,
                targetNickname = blockUserData.userName
            )
            when (result) {
                is TaskResult.Success -> {
                    val blockedUserId = result.value.targetId
                    if (!blockList.contains(blockedUserId)) {
                        blockList.add(blockedUserId)
                    }
                    _oneTimeEvent.postValue(
                        LiveChatOneTimeEvent.BlockUserSuccess(blockUserData)
                    )
                    trackChatEvent(ChatEvent.COMMENT_BLOCK.event)
                }
                is TaskResult.Failure -> {
                    when (result.value) {
                        is SystemMaintenance -> {
                            showErrorDialog(SystemMaintenance())
                        }
                        else -> {
                            val taskError = result.value as TaskError
                            val errorCode = extractErrorCode(taskError)
                            when (errorCode) {
                                LiveChatApiResponseCode.ERROR_UNBLOCK_USER_AUTHORIZATION.code -> {
                                    showErrorDialog(AuthenticationError())
                                }
                                LiveChatApiResponseCode.ERROR_BLOCK_USER_LIMIT_REACHED.code -> {
                                    _oneTimeEvent.postValue(
                                        LiveChatOneTimeEvent.ShowSnackBar(
                                            StringUtils.getFormattedString(R.string.live_chat_error_msg_029)
                                        )
                                    )
                                }
                                else -> {
                                    _oneTimeEvent.postValue(
                                        LiveChatOneTimeEvent.ShowSnackBar(
                                            StringUtils.getFormattedString(R.string.live_chat_error_msg_028)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels only a run that has not started yet; a fetch already launched is left to
     * coroutineScope.
     */
    fun stopPolling() {
        // Stop the polling task
        pollingHandler?.removeCallbacks(pollingRun)
        pollingHandler = null
    }

    fun clearMessages() {
        // Clear the message list
        _messageList.clear()
        messageList.postValue(_messageList)
    }

    /**
     * The parameter shadows the field, so this@LiveChatViewModel is needed to remove the ids from
     * the stored list rather than from the argument. The local list changes only after the server
     * reports success.
     */
    fun unblockUsers(blockList: List<String>) {
        viewModelScope.launch {
            when (val result = liveChatUseCase.unblockUser(getUserId(), blockList)) {
                is TaskResult.Success -> {
                    this@LiveChatViewModel.blockList.removeAll(blockList)
                    _oneTimeEvent.postValue(
                        LiveChatOneTimeEvent.ShowSnackBar(
                            StringUtils.getFormattedString(R.string.live_chat_block_list_text_removed_block)
                        )
                    )
                }
                is TaskResult.Failure -> {
                    when (result.value) {
                        is SystemMaintenance -> {
                            showErrorDialog(SystemMaintenance())
                        }
                        else -> {
                            val taskError = result.value as TaskError
                            val errorCode = extractErrorCode(taskError)
                            when (errorCode) {
                                LiveChatApiResponseCode.ERROR_UNBLOCK_USER_AUTHORIZATION.code -> {
                                    showErrorDialog(AuthenticationError())
                                }
                                else -> {
                                    _oneTimeEvent.postValue(
                                        LiveChatOneTimeEvent.ShowSnackBar(
                                            StringUtils.getFormattedString(R.string.live_chat_error_msg_028)
                                        )
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts Connecting and Loading before the call, so the screen shows progress until
     * onPrevMessagesLoaded or onError changes the state.
     */
    fun connectToChat() {
        _connectState.postValue(ConnectState.Connecting)
        mutableLoadingState.postValue(LoadState.Loading)
        SendBirdHelper.connect(userId, accessToken, roomId)
    }

    /**
     * Clears and refills in place, so the list instance handed out by getBlockedUserIds stays
     * current.
     */
    fun setBlockList(blockList: List<String>){
        this.blockList.clear()
        this.blockList.addAll(blockList)
    }

    /**
     * Throws away an unsaved edit by copying the last confirmed nickname back into the input.
     */
    fun resetNicknameInput() {
        liveChatInputNicknameText.postValue(liveChatUserNickname.value)
    }

    fun getBottomPopupMessage(): MutableLiveData<LiveChatPopupMessage?> {
        return bottomPopupMessage
    }

    /**
     * The callback is called only with true, and only after a successful update. Validation
     * failures, NG words and SendBird errors never call it. Checks run in order: empty or only
     * spaces, then more than 12 characters (silent), then NG words (error plus tracking). The
     * trimmed text is what gets saved.
     */
    fun emitUpdateNicknameEvent(callback: (Boolean) -> Unit) {
        val newNickname = liveChatInputNicknameText.value ?: ""

        // If nickname string is empty or by half-width space
        if (newNickname.isHalfWidthSpaceOrEmpty()) {
            showInputError(SendBirdError.ERR_SEND_EMPTY_NICKNAME)
            return
        }

        // Return if nickname not valid
        if(!(newNickname.isNotEmpty() && !newNickname.isHalfWidthSpaceOrEmpty() && newNickname.characterCount() <= INPUT_NICKNAME_MAX_LENGTH)) return

        if (ngWordsFilter != null && ngWordsFilter?.containsNGWord(newNickname) == true) {
            showInputError(SendBirdError.ERR_PROFANITY_NICKNAME_BLOCKED)
            trackChatEvent(ChatEvent.COMMENT_NICKNAME_NG.event)
            return
        }

        SendBirdHelper.updateUserNickname(newNickname.trim(), object : SendBirdHelper.UpdateUserNicknameListener {
            override fun onNicknameUpdated(newNickname: String) {
                // Handle the successful update of the user's nickname
                liveChatInputNicknameText.postValue(newNickname)
                liveChatUserNickname.postValue(newNickname)
                trackChatEvent(ChatEvent.COMMENT_NICKNAME_CHANGE.event)
                callback(true)
            }

            override fun onNicknameUpdateError(error: SendbirdException) {
                this@LiveChatViewModel.onError(error)
            }

        })
    }

    /**
     * Throttled under the GLOBAL tag shared with onClickUrl.
     */
    fun onBackPressed() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LiveChatOneTimeEvent.OnBackPressed)
        }
    }

    /**
     * Opens the link with an ACTION_VIEW intent, so the system picks the handling app.
     */
    fun onClickUrl(context: Context, url: String) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    // The forms the shared observers call: the send and save buttons are judged again, the live
    // status taken, and the chat entered.
    fun updateSendButtonState() = onMessageOrStampInputChange()

    fun onInputTextChanged() = onMessageOrStampInputChange()

    /**
     * Applies the same rule as the mediator in init, for a nickname passed in directly.
     */
    fun updateSaveNicknameEnabled(nickname: String?) =
        _isEnableSaveEditNicknameButton.postValue(!nickname.isNullOrEmpty() && nickname.characterCount() <= INPUT_NICKNAME_MAX_LENGTH)

    fun updateLiveStatus(status: NewLiveStatus) = setCurrentLiveStatus(status)

    fun turnOnComment(contentId: String) = enterLiveChat(contentId)

    /**
     * Unblocks only the user named in the block success event.
     */
    fun undoBlockUser(event: LiveChatOneTimeEvent.BlockUserSuccess) = unblockUsers(listOf(event.data.userId))

    fun getConnectState(): LiveData<ConnectState> = connectState

    fun getContentId(): String = contentId

    fun getCurrentChatPermission(): ChatPermissionType = currentChatPermission

    /**
     * Older pages are appended without clearing, and a null sender drops the page.
     */
    override fun onMoreMessagesLoaded(sender: User?, data: List<UserMessage>) {
        addPreviousMessages(sender ?: return, data, false)
    }

    fun getCurrentChatPermissionLiveData(): MutableLiveData<ChatPermissionType> = currentChatPermissionLiveData

    /**
     * Rebuilds both stamp caches from the SendBird emoji categories. Each emoji's url serves as
     * both icon and full image. _stampsData is a flat list across all categories, so two
     * categories of 3 and 2 emojis give 5 stamps and 2 categories. createMessageItem resolves
     * stamp urls from _stampCategories.
     */
    override fun onStampMessagesLoaded(data: List<EmojiCategory>) {
        val emojis = data

        // Clear the existing stamps data
        _stampsData.clear()

        // Convert Emoji to StampCategoryData for UI
        val stampCategories = mutableListOf<StampCategoryData>()

        // Add the data
        emojis.forEach {
            val stamps = mutableListOf<StampData>()

            // Convert EmojiData in each Emoji to StampData for UI
            val stampsData = it.emojis.map { stamp ->
                StampData(
                    categoryId = it.id,
                    key = stamp.key,
                    iconUrl = stamp.url,
                    url = stamp.url
                )
            }

            stamps.addAll(stampsData)
            _stampsData.addAll(stampsData)
            val stampCategoryData = StampCategoryData(
                id = it.id,
                name = it.name,
                iconUrl = it.url,
                stamps = ArrayList(stamps)
            )
            stampCategories.add(stampCategoryData)
        }

        _stampCategories.clear()
        _stampCategories.addAll(stampCategories)

        // Set all the observers to show to the UI
        this.stampCategories.postValue(_stampCategories)
        this.stampsData.postValue(_stampsData)
    }

    fun getCurrentLiveStatus(): NewLiveStatus = currentLiveStatus

    /**
     * A null sender or channel is ignored and leaves the stored user and channel unchanged.
     */
    override fun onChannelConnected(sender: User?, channel: OpenChannel?) {
        if (sender == null || channel == null) return
        currentChannel = channel
        currentUser = sender

        // Load the block list before fetching the first messages
        getBlockUserList {
            fetchInitialMessages()
            SendBirdHelper.enterOpenChannel(sender, channel)
        }
    }

    /**
     * Runs on viewModelScope rather than coroutineScope, so disconnectChat's cancelChildren does
     * not stop it.
     */
    private fun getBlockUserList(onComplete: () -> Unit) {
        viewModelScope.launch { requestBlockUserList(onComplete) }
    }

    fun getCurrentPostRestriction(): PostRestrictionType = currentPostRestriction

    /**
     * New messages go to index 0. When the list reaches the cap, the oldest item at the end is
     * removed and the marker is appended. For example, 299 items plus the new one make 300, and
     * removing the last and adding the marker keeps the total at 300.
     */
    override fun onUserMessageReceived(receiver: User?, message: UserMessage?) {
        // Handle the new chat message
        createMessageItem(receiver ?: return, message ?: return)?.let { newMessage ->
            synchronized(_messageList) {
                _messageList.removeAll { it is OverLimitMessageData }
                _messageList.add(0, newMessage)
                if (_messageList.size >= MAX_MESSAGES_IN_CHANNEL) {
                    _messageList.removeAt(_messageList.size - 1)
                    _messageList.add(OverLimitMessageData())
                }
                messageList.postValue(_messageList)
            }
        }
    }

    fun getInputMessageError(): LiveData<String> = inputMessageError

    fun getStampCategories(): LiveData<List<StampCategoryData>> = stampCategories

    /**
     * Returns the live list itself, so later block and unblock changes are seen through it.
     */
    override fun getBlockedUserIds(): MutableList<String>? = blockList

    fun getInputNicknameError(): LiveData<String> = inputNicknameError

    /**
     * Every error is recorded and ends the loading state. Profanity and banned URL codes are
     * tracked as NG text. The code is matched against SendBirdError, falling back to ERR_OTHER,
     * and its type decides where the message goes. Toast and dialog errors also show the generic
     * msg_001 overlay while the chat has not connected yet.
     */
    override fun onError(e: SendbirdException) {
        // Log the error to Crashlytics
        CrashlyticsHelper.recordException(e)
        mutableLoadingState.postValue(LoadState.None)

        if (e.code == SendBirdError.ERR_PROFANITY_MESSAGE_BLOCKED.code || e.code == SendBirdError.BANNED_URLS_BLOCKED.code) {
            trackChatEvent(ChatEvent.COMMENT_TEXT_NG.event)
        }

        // Handle SendBirdException and map it to a user-friendly message
        val (message, type) = SendBirdError.values().find { e.code == it.code }?.let {
            Pair(it.message, it.type)
        } ?: Pair(SendBirdError.ERR_OTHER.message, SendBirdError.ERR_OTHER.type)

        when (type) {
            MessageType.AREA_MASKING_MESSAGE -> {
                overlayMessage.postValue(
                    LiveChatOverlayMessage(message = message, isErrorMsg = true)
                )
            }

            MessageType.TOAST_MESSAGE -> {
                if (!isConnectedToChat) {
                    overlayMessage.postValue(
                        LiveChatOverlayMessage(
                            message = StringUtils.getFormattedString(
                                R.string.live_chat_error_msg_001
                            ), isErrorMsg = true
                        )
                    )
                }
                _oneTimeEvent.postValue(LiveChatOneTimeEvent.ShowSnackBar(message))
            }

            MessageType.DIALOG_MESSAGE -> {
                if (!isConnectedToChat) {
                    overlayMessage.postValue(
                        LiveChatOverlayMessage(
                            message = StringUtils.getFormattedString(
                                R.string.live_chat_error_msg_001
                            ), isErrorMsg = true
                        )
                    )
                }
                _oneTimeEvent.postValue(LiveChatOneTimeEvent.ShowDialogMessage(message))
            }

            MessageType.ERROR_SEND_MESSAGE -> {
                _inputMessageError.postValue(message)
            }

            MessageType.ERROR_SEND_NICKNAME -> {
                _inputNicknameError.postValue(message)
            }

            else -> {

            }
        }
    }

    fun getNicknameInput(): MutableLiveData<String> {
        return liveChatInputNicknameText
    }

    fun getInputText(): MutableLiveData<String> {
        return liveChatInputText
    }

    /**
     * Marks the session connected, then shapes the input by permission and restriction. Full
     * posting shows the input with no bottom popup. A stamp restriction shows msg_004 and drops
     * the selected stamp. A text restriction shows msg_003 and clears the text. Read-only, or both
     * restricted, shows msg_002, clears both and hides the input. Any other combination, such as
     * permission NONE, leaves the bottom popup and input as they were.
     */
    override fun onPrevMessagesLoaded(
        query: MessageLoader?,
        sender: User?,
        data: List<UserMessage>
    ) {
        _connectState.postValue(ConnectState.Connected)
        mutableLoadingState.postValue(LoadState.Loaded)
        isConnectedToChat = true
        this.prevMessageListQuery = query
        overlayMessage.postValue(null)
        topPopupMessage.postValue(
            LiveChatPopupMessage(
                message = StringUtils.getFormattedString(R.string.live_chat_msg_005),
            )
        )
        if (currentChatPermission == ChatPermissionType.POST_AND_READ && currentPostRestriction == PostRestrictionType.NOT_RESTRICTION) {
            bottomPopupMessage.postValue(null)
            if (isConnectedToChat) liveChatInputVisible.postValue(true)
            updateLiveChatInput.postValue(true)
        } else if (currentChatPermission == ChatPermissionType.POST_AND_READ &&
            currentPostRestriction == PostRestrictionType.RESTRICTION_POST_STAMP) {
            bottomPopupMessage.postValue(
                LiveChatPopupMessage(
                    message = StringUtils.getFormattedString(R.string.live_chat_msg_004)
                )
            )
            stampPreviewUrl.postValue("")
            selectedStampData = null
            if (isConnectedToChat) liveChatInputVisible.postValue(true)
            updateLiveChatInput.postValue(true)
        } else if (currentChatPermission == ChatPermissionType.POST_AND_READ &&
            currentPostRestriction == PostRestrictionType.RESTRICTION_POST_TEXT) {
            bottomPopupMessage.postValue(
                LiveChatPopupMessage(
                    message = StringUtils.getFormattedString(R.string.live_chat_msg_003)
                )
            )
            liveChatInputText.postValue("")
            _inputMessageError.postValue("")
            if (isConnectedToChat) liveChatInputVisible.postValue(true)
            updateLiveChatInput.postValue(true)
        } else if (currentChatPermission == ChatPermissionType.READ_ONLY ||
            currentPostRestriction == PostRestrictionType.RESTRICTION_POST_TEXT_AND_STAMP) {
            bottomPopupMessage.postValue(
                LiveChatPopupMessage(
                    message = StringUtils.getFormattedString(R.string.live_chat_msg_002)
                )
            )
            stampPreviewUrl.postValue("")
            selectedStampData = null
            liveChatInputText.postValue("")
            _inputMessageError.postValue("")
            updateLiveChatInput.postValue(true)
            liveChatInputVisible.postValue(false)
        }
        // The first page replaces the list (isRefresh true); a null sender leaves it as it was.
        addPreviousMessages(sender ?: return, data, true)
    }

    fun getLiveChatInputVisible(): MutableLiveData<Boolean> {
        return liveChatInputVisible
    }

    /**
     * An empty nickname triggers forceUpdateNickname, and the default is shown at once without
     * waiting for that update. The channel handler is then added and emoji are loaded for the ids
     * in emojiCategoryIds, which ends in onStampMessagesLoaded.
     */
    override fun onOpenChannelEntered(sender: User?, channel: OpenChannel?) {
        if (sender == null || channel == null) return
        var nickName = sender.nickname
        if (nickName.isEmpty()) {
            forceUpdateNickname()
            nickName = StringUtils.getFormattedString(R.string.live_chat_default_nickname)
        }

        // Post the updated nickname to liveChatUserNickname
        liveChatUserNickname.postValue(nickName)
        liveChatInputNicknameText.postValue(nickName)

        SendBirdHelper.addChannelHandler(sender, channel)

        SendBirdHelper.getAllEmoji(emojiCategoryIds)
    }

    fun getUserNickname(): MutableLiveData<String> {
        return liveChatUserNickname
    }

    fun getMessageList(): MutableLiveData<List<LiveChatAdapterItem>> {
        return messageList
    }

    fun getOneTimeEvent(): LiveData<LiveChatOneTimeEvent> = oneTimeEvent

    fun getOverlayMessage(): MutableLiveData<LiveChatOverlayMessage?> {
        return overlayMessage
    }

    fun getResetLiveChatEvent(): LiveData<Boolean> = resetLiveChatEvent

    fun getStampPreviewUrl(): MutableLiveData<String> {
        return stampPreviewUrl
    }

    fun getStampsData(): MutableLiveData<List<StampData>> {
        return stampsData
    }

    /**
     * Besides disconnecting, it clears the connection parameters so canConnectToChat is false. It
     * marks the chat closed and drops the filter and retry helper, which stops later retries.
     */
    override fun onCleared() {
        super.onCleared()
        disconnectChat()
        userId = ""
        roomId = ""
        accessToken = ""
        pollingTime = 0
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen = false
        this.ngWordsFilter = null
        this.retryPoliciesUtils = null
    }

    fun getTopPopupMessage(): MutableLiveData<LiveChatPopupMessage?> {
        return topPopupMessage
    }

    fun getUpdateLiveChatInput(): MutableLiveData<Boolean> {
        return updateLiveChatInput
    }

    fun getUserId(): String {
        return userId
    }

    fun isConnectedToChat(): Boolean {
        return isConnectedToChat
    }

    fun isEnableSaveEditNicknameButton(): LiveData<Boolean> {
        return isEnableSaveEditNicknameButton
    }

    fun isEnableSendButton(): LiveData<Boolean> {
        return isEnableSendButton
    }

    /**
     * An empty url on either side returns false, so two unselected (null) stamps never count as
     * the same.
     */
    fun isSameStampSelected(currentStamp: StampData?): Boolean {
        val stampUrl = selectedStampData?.url ?: ""
        val currentStampUrl = currentStamp?.url ?: ""
        return stampUrl.isNotEmpty() && currentStampUrl.isNotEmpty() && stampUrl == currentStampUrl
    }

    /**
     * The size includes the marker, so once the list holds MAX_MESSAGES_IN_CHANNEL items no more
     * pages are requested. Without a user or cursor it reconnects instead.
     */
    fun loadMorePreviousMessages() {
        if(_messageList.size >= MAX_MESSAGES_IN_CHANNEL) {
            return
        }
        if(currentUser != null && prevMessageListQuery != null) {
            SendBirdHelper.loadMoreMessages(currentUser!!, prevMessageListQuery!!)
        } else {
            connectToChat()
        }
    }

    /**
     * Stops polling, empties the list, leaves the channel and disconnects, then cancels retries
     * and the requests in coroutineScope. It clears the session objects and resets permission,
     * restriction, input visibility and popups. It keeps contentId, userId, roomId, accessToken
     * and blockList, so enterLiveChat or resumeChat can start again.
     */
    fun disconnectChat() {
        stopPolling()
        // Disconnect from the chat
        _messageList.clear()
        messageList.postValue(_messageList)
        SendBirdHelper.exitChannel(currentChannel)
        isConnectedToChat = false

        SendBirdHelper.removeChannelHandler()
        SendBirdHelper.disconnect()

        this.retryPoliciesUtils?.cancel()
        // Cancel running jobs but keep the scope usable for the next enterLiveChat
        coroutineScope.coroutineContext.cancelChildren()
        isConnectedToChat = false
        currentChannel = null
        currentUser = null
        prevMessageListQuery = null
        selectedStampData = null
        _connectState.postValue(ConnectState.None)
        mutableLoadingState.postValue(LoadState.None)
        currentChatPermission = ChatPermissionType.NONE
        currentChatPermissionLiveData.postValue(currentChatPermission)
        currentPostRestriction = PostRestrictionType.NONE
        liveChatInputVisible.postValue(false)
        topPopupMessage.postValue(null)
        bottomPopupMessage.postValue(null)
    }

    /**
     * The input limits are compared with countCharacters, so they count characters as that
     * extension defines them, not raw UTF-16 length.
     */
    companion object {
        private const val DEFAULT_POLLING_TIME = 300
        private const val INPUT_MESSAGE_MAX_LENGTH = 50
        private const val INPUT_NICKNAME_MAX_LENGTH = 12
        private const val MAX_MESSAGES_IN_CHANNEL = 300
        private const val MESSAGE_LIST_LIMIT = 50
        private const val POLLING_RETRY_COUNT = 10
    }

}
