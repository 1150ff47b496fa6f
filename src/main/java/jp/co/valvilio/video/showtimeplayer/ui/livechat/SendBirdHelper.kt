package jp.co.valvilio.video.showtimeplayer.ui.livechat

import account.UserUpdateResponseHandler
import android.content.Context
import api.FileUploadRequest
import api.TextUploadRequest
import cache.CacheClearOrder
import cache.LocalCacheConfig
import channel.OpenChannel
import channel.ChannelResponseHandler
import com.sendbird.android.exception.SendbirdException
import app.command.EnterChannelCommand
import app.handler.ActionHandler
import app.handler.ErrorHandler
import app.handler.TaskCallback
import java.io.File
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import kotlin.math.max
import app.log.Logger2
import app.emoji.BaseMessage
import app.emoji.EmojiContainer as StampCategories
import app.emoji.EmojiCategory as StampCategory
import app.emoji.UserMessage
import params.InitParams
import params.PreviousMessageListQueryParams
import app.query.MessageLoader
import channel.ChannelType
import com.sendbird.android.params.UserMessageCreateParams
import com.google.gson.Gson
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.CustomMessageType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.message.StampMessage
import request.RequestParams
import resolver.UploadSourceResolver
import app.log.LogLevel
import app.init.ExceptionCallback
import app.init.SdkInitializer
import sdk.UpdateCallbackWrapper
import upload.UploadSource
import channel.member.User

/**
 * Small helper for [SendBird](https://sendbird.com/).
 *
 * `Sendbird` is a customizable messaging API that enables developers to create their own In-App Chat service or add a Chat feature to their existing services.
 */
object SendBirdHelper {

    private const val DEFAULT_STAMP_CATEGORY_ID = 120L

    private var eventHandler: SendBirdEventReceiver? = null
    /**
     * Set true by the init callback's onStart, or by setInitialized; every public entry point
     * checks it before touching the SDK.
     */
    private var isInitialize: Boolean = false
    /**
     * Guards loadMoreMessages against overlapping loads; it is cleared only when the load returns
     * an error or a non-null list.
     */
    private var isLoadMoreLoading = false

    /**
     * Initializes the Sendbird SDK.
     *
     * @param context [Context]
     * @param listener [SendbirdException]
     */
    fun initialize(
        context: Context = RTVApplication.context,
        listener: ((sendbirdException: SendbirdException?) -> Unit)? = null
    ) {
        // Repeat calls report success at once and never start a second SDK initialization.
        if (isInitialize) {
            listener?.invoke(null)
            return
        }

        /** Initialization parameters **/
        val options = InitParams(
            "YOUR_SENDBIRD_APP_ID",
            context,
            false,
            LogLevel.WARN,
            false,
            null,
            LocalCacheConfig()
        )

        val callback = object : TaskCallback {
            // The SDK reports a finished initialization through onStart (SdkInitializer's
            // success paths), so the flag is raised and the listener told of success here.
            override fun onStart() {
                isInitialize = true
                listener?.invoke(null)
            }

            override fun onSuccess() {
            }

            // On failure isInitialize stays false, so a later initialize call retries.
            override fun onFailure(e: SendbirdException) {
                listener?.invoke(e)
            }
        }

        // Locking on the SdkInitializer class keeps concurrent callers from initializing the
        // shared main instance twice.
        synchronized(SdkInitializer::class.java) {
            val localCacheConfig = with(options.localCacheConfig) {
                copy(
                    maxSize = max(maxSize, 64L),
                    clearOrder = if (clearOrder == CacheClearOrder.CUSTOM &&
                        customClearOrderComparator == null
                    ) {
                        Logger2.warn(
                            "LocalCacheConfig.clearOrder is set to 'custom', but the " +
                                    "LocalCacheConfig.customClearOrderComparator was not set. SDK will use default clearOrder."
                        )
                        CacheClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
                    } else {
                        clearOrder
                    },
                    customClearOrderComparator = if (clearOrder == CacheClearOrder.CUSTOM &&
                        customClearOrderComparator == null
                    ) {
                        null
                    } else {
                        customClearOrderComparator
                    }
                )
            }

            options.copy(localCacheConfig = localCacheConfig).run {
                // The app-id error handler runs only when initialize returns true while the app is
                // in the foreground.
                if (SdkInitializer.initialize(this, callback) && isForeground) {
                    SdkInitializer.appIdErrorHandler.handle()
                }
            }
        }
    }

    /**
     * Updates user nickname
     *
     * @param newNickname [String]
     * @param listener [UpdateUserNicknameListener]
     */
    fun updateUserNickname(newNickname: String, listener: UpdateUserNicknameListener) {
        // Without initialization the listener receives ERR_INVALID_INITIALIZATION and nothing is
        // sent.
        if (!isInitialize) {
            listener.onNicknameUpdateError(
                SendbirdException(
                    SendBirdError.ERR_INVALID_INITIALIZATION.code,
                    SendBirdError.ERR_INVALID_INITIALIZATION.message
                )
            )
            return
        }
        val nicknameParams = RequestParams(1).apply {
            nickname = newNickname
        }
        val callback = ExceptionCallback(listener, newNickname)

        /** Update the current user's nickname, together with the upload source if one is set **/
        val userManager = SdkInitializer.mainInstance.currentUserManager
        val nickname = nicknameParams.nickname as String?
        val uploadUrl = nicknameParams.uploadUrl
        val uploadFile = nicknameParams.uploadFile
        val uploadParams = RequestParams(1).apply {
            this.nickname = nickname
        }
        // When both a file and a URL resolve, the URL is assigned second and so wins as the upload
        // source.
        val (resolvedFile, resolvedUrl) =
            UploadSourceResolver.resolve(nicknameParams.uploadFile, uploadFile, nicknameParams.uploadUrl, uploadUrl)
        if (resolvedFile != null) {
            uploadParams.uploadSource = UploadSource.FileSource(resolvedFile)
        }
        if (resolvedUrl != null) {
            uploadParams.uploadSource = UploadSource.UrlSource(resolvedUrl)
        }
        val wrapper = UpdateCallbackWrapper(callback)
        val source = uploadParams.uploadSource as UploadSource?
        val request = if (source is UploadSource.FileSource<*>) {
            FileUploadRequest(
                uploadParams.nickname as String?,
                source.value as File,
                userManager.config.currentUser
            )
        } else {
            TextUploadRequest(
                uploadParams.nickname as String?,
                source?.content() as String?,
                null,
                userManager.config.currentUser
            )
        }
        userManager.config.requestQueue.sendRequest(
            request,
            callback = UserUpdateResponseHandler(userManager, wrapper)
        )
    }

    /**
     * Connects to Sendbird and gets the open channel of the given room
     *
     * @param userId [String]
     * @param accessToken [String]
     * @param roomId [String]
     */
    fun connect(userId: String, accessToken: String, roomId: String) {
        if (!isInitialize) {
            eventHandler?.onError(
                SendbirdException(SendBirdError.ERR_INVALID_INITIALIZATION.code, SendBirdError.ERR_INVALID_INITIALIZATION.message)
            )
            return
        }
        // A non-empty token connects and then fetches the channel; an empty one connects with a
        // null token through the second path.
        if (accessToken.isNotEmpty()) {
            SdkInitializer.connect(userId, accessToken) { user, e -> enterRoom(roomId, user, e) }
            return
        }
        SdkInitializer.connect(userId, null) { user, e -> enterRoomAndChannel(roomId, user, e) }
    }

    /**
     * disconnect SendBird connection
     */
    fun disconnect() {
        if (!isInitialize) return
        val chatMain = SdkInitializer.mainInstance
        // Once disconnected, the SDK drops the session of the user (the SDK's logout).
        val task = object : ActionHandler {
            override fun onDone() = chatMain.handleLogout()
        }
        val connectionManager = chatMain.connectionStateManager
        Logger2.debug("Disconnect - connectionStateManager exists:" + (connectionManager != null))
        // Without a connection manager the disconnect callback runs straight away, so cleanup
        // always happens.
        if (connectionManager != null) {
            connectionManager.runOnConnectThread(task)
        } else {
            task.onDone()
        }
        // The handler is dropped right after queuing the disconnect, so no events that arrive
        // later reach it.
        eventHandler = null
    }

    /**
     * Registers a `eventHandler` listener to this class.
     */
    fun setEventHandler(handler: SendBirdEventReceiver) {
        eventHandler = handler
    }

    /**
     * Sets the initialized of this class
     */
    fun setInitialized(initialized: Boolean) {
        isInitialize = initialized
    }

    /**
     * Clears the event handler
     */
    fun clearEventHandler() {
        eventHandler = null
    }

    /**
     * Enters the open channel
     *
     * @param user [User]
     * @param openChannel [OpenChannel]
     */
    fun enterOpenChannel(user: User, openChannel: OpenChannel) {
        if (!isInitialize) {
            eventHandler?.onError(
                SendbirdException(
                    SendBirdError.ERR_INVALID_INITIALIZATION.code,
                    SendBirdError.ERR_INVALID_INITIALIZATION.message
                )
            )
            return
        }
        // Operators are fetched before entering; EnterChannelTask carries on from there.
        openChannel.fetchOperators { e -> onOpenChannelEntered(user, openChannel, e) }
    }

    /**
     * Checks whether the given `userId` is contained in the `blockedUserIds` list
     *
     * @param userId [String]
     * @param blockedUserIds [List<String>]
     *
     * @return [Boolean]
     */
    /** Block user condition **/
    fun containsUserId(userId: String?, blockedUserIds: List<String>?): Boolean {
        // A null or empty block list blocks no one; a null userId matches no listed id.
        if (blockedUserIds == null || blockedUserIds.isEmpty()) return false
        return blockedUserIds.any { blockUserId -> blockUserId == userId }
    }

    /**
     * Fetches the `previous messages` in a chat room
     *
     * @param user [User]
     * @param messageLoader [MessageLoader]
     */
    fun loadMoreMessages(user: User?, messageLoader: MessageLoader?) {
        // A second call while a load is still running is ignored, not queued.
        if (user == null || messageLoader == null || isLoadMoreLoading) {
            return
        }
        isLoadMoreLoading = true
        messageLoader.execute { messageList, e ->
            onMoreMessagesLoaded(user, messageList, e)
        }
    }

    /**
     * Callback handler is invoked when the previous messages are
     * received from the [MessageLoader.load] function.
     *
     * @param user [User]
     * @param messageList [List]
     * @param e [SendbirdException]
     */
    private fun onMoreMessagesLoaded(
        user: User?,
        messageList: List<BaseMessage>?,
        e: SendbirdException?
    ) {
        if (e != null) {
            eventHandler?.onError(e)
            // The flag is cleared on error so the next scroll can retry.
            isLoadMoreLoading = false
            return
        }

        // A null list with no error leaves isLoadMoreLoading set to true, which blocks every later
        // load.
        if (messageList != null) {
            /** Filter non-UserMessage. **/
            val userMessages = messageList.filterIsInstance<UserMessage>().filter {
                // A message without a sender is left out of the list.
                val sender = it.sender ?: return@filter false
                !containsUserId(
                    sender.userId,
                    eventHandler?.getBlockedUserIds()
                )
            }
            eventHandler?.onMoreMessagesLoaded(user, userMessages)
            isLoadMoreLoading = false
        }
    }

    /**
     * Gets the event handler instance of this class
     *
     * @return [SendBirdHelper.SendBirdEventReceiver]
     */
    fun getEventHandler(): SendBirdEventReceiver? {
        return eventHandler
    }

    /**
     * enterRoom is a handler for the connection result.
     *
     * @param user [User]
     * @param e [SendbirdException]
     */
    private fun enterRoom(roomId: String, user: User?, e: SendbirdException?) {
        if (e != null) {
            eventHandler?.onError(e)
            return
        }


        OpenChannel.getChannel(roomId) { channel, channelError ->
            handleEnterChannelResult(user, channel, channelError)
        }
    }

    private fun enterRoomAndChannel(roomId: String, user: User?, e: SendbirdException?) {
        if (e != null) {
            eventHandler?.onError(e)
            return
        }

        OpenChannel.getChannel(roomId) { channel, channelError ->
            handleEnterChannel(user, channel, channelError)
        }
    }

    private fun handleEnterChannel(user: User?, channel: OpenChannel?, e: SendbirdException?) {
        when {
            e != null -> {
                eventHandler?.onError(e)
            }
            // Success needs both a user and a channel; a missing one with no error is reported as
            // an initialization error.
            user != null && channel != null -> {
                eventHandler?.onChannelConnected(user, channel)
            }
            else -> {
                eventHandler?.onError(
                    SendbirdException(
                        SendBirdError.ERR_INVALID_INITIALIZATION.code,
                        SendBirdError.ERR_INVALID_INITIALIZATION.message
                    )
                )
            }
        }
    }

    /**
     * Its logic matches handleEnterChannel; the two connect paths only differ in which one they
     * call.
     */
    fun handleEnterChannelResult(user: User?, channel: OpenChannel?, e: SendbirdException?) {
        when {
            e != null -> {
                eventHandler?.onError(e)
            }
            user != null && channel != null -> {
                eventHandler?.onChannelConnected(user, channel)
            }
            else -> {
                eventHandler?.onError(
                    SendbirdException(
                        SendBirdError.ERR_INVALID_INITIALIZATION.code,
                        SendBirdError.ERR_INVALID_INITIALIZATION.message
                    )
                )
            }
        }
    }

    /**
     * onOpenChannelEntered handles the result of entering an open channel.
     *
     * @param user [User]
     * @param openChannel [OpenChannel]
     * @param sendbirdException [SendbirdException]
     */
    fun onOpenChannelEntered(
        user: User,
        openChannel: OpenChannel,
        sendbirdException: SendbirdException?
    ) {
        if (sendbirdException != null) {
            eventHandler?.onError(sendbirdException)
        } else {
            eventHandler?.onOpenChannelEntered(user, openChannel)
        }
    }

    /**
     * onPrevMessagesLoaded handles the previous messages loaded by the given query.
     *
     * @param messageLoaderQuery [MessageLoader]
     * @param user [User]
     * @param messageList [BaseMessage]
     * @param e [SendbirdException]
     */
    fun onPrevMessagesLoaded(
        messageLoaderQuery: MessageLoader,
        user: User?,
        messageList: List<BaseMessage>?,
        e: SendbirdException?
    ) {
        if (e != null) {
            eventHandler?.onError(e)
            return
        }
        if (messageList != null) {
            /** Filter non-UserMessage. **/
            val userMessages = messageList.filterIsInstance<UserMessage>().filter {
                // A message without a sender is left out of the list.
                val sender = it.sender ?: return@filter false
                !containsUserId(
                    sender.userId,
                    eventHandler?.getBlockedUserIds()
                )
            }
            eventHandler?.onPrevMessagesLoaded(messageLoaderQuery, user, userMessages)
        }
    }

    /**
     * onStampMessagesLoaded handles the loaded stamp categories.
     *
     * @param needLoadCategoryIds [List]
     * @param stampResponse [StampCategories]
     * @param e [SendbirdException]
     */
    fun onStampMessagesLoaded(needLoadCategoryIds: List<Long>, stampResponse: StampCategories?, e: SendbirdException?) {
        if (e == null) {
            var categories: List<StampCategory>? = null
            // The default category is never passed on; an empty request list, after removing it,
            // means every other category is returned.
            val requestIds = needLoadCategoryIds.filter { it != DEFAULT_STAMP_CATEGORY_ID }
            if (requestIds.isNotEmpty()) {
                // Only categories that were asked for are kept: requesting [120, 5, 7] yields
                // those with id 5 or 7.
                categories = stampResponse?.emojiCategories?.filter { it.id != DEFAULT_STAMP_CATEGORY_ID && it.id in requestIds }
            } else {
                categories = stampResponse?.emojiCategories?.filter { it.id != DEFAULT_STAMP_CATEGORY_ID }
            }

            eventHandler?.onStampMessagesLoaded(
                categories ?: emptyList()
            )
        } else {
            eventHandler?.onError(e)
        }
    }

    /**
     * Refreshes channel metadata, e.g. participant values.
     */
    fun refreshChannelMetadata(openChannel: OpenChannel?) {
        // Does nothing before initialization or for a null channel.
        if (!isInitialize) return
        openChannel?.run {
            val handler = ErrorHandler(this@SendBirdHelper::handleError)
            val command = EnterChannelCommand(url)
            // The channel's current data (participant count) comes back through
            // ChannelResponseHandler, and errors go to handleError.
            context.requestQueue.sendCommand(
                true,
                command,
                ChannelResponseHandler(this, handler)
            )
        }
    }

    /**
     * Handles error
     */
    fun handleError(e: SendbirdException?) {
        // Null errors are dropped without telling the receiver.
        e?.let {
            eventHandler?.onError(it)
        }
    }

    /**
     *  Handles the result of sending a user message.
     *
     *  @param user [User]
     *  @param success [UserMessage]
     *  @param e [SendbirdException]
     */
    fun onSendUserMessageResult(
        setTemporaryFileMessage: () -> Unit,
        user: User?,
        error: (() -> Unit)?,
        success: UserMessage?,
        e: SendbirdException?
    ) {
        if (e != null) {
            /** Error! **/
            error?.invoke()
            eventHandler?.onError(e)
            return
        }

        if (success == null) {
            /** Something wrong happened. **/
            eventHandler?.onError(
                SendbirdException(
                    SendBirdError.ERR_INVALID_USER_MESSAGE.code,
                    SendBirdError.ERR_INVALID_USER_MESSAGE.message
                )
            )
        } else {
            /** Message successfully sent to server. **/
            setTemporaryFileMessage.invoke()

            eventHandler?.onUserMessageReceived(user, success)
        }
    }

    /**
     * Handles the result of sending a stamp message.
     */
    fun onSendStampMessageResult(
        setTemporaryStampMessage: () -> Unit,
        user: User?,
        error: (() -> Unit)?,
        success: UserMessage?,
        e: SendbirdException?
    ) {
        if (e != null) {
            /** Error! **/
            error?.invoke()
            eventHandler?.onError(e)
            return
        }

        if (success == null) {
            /** Something wrong happened. **/
            eventHandler?.onError(
                SendbirdException(
                    SendBirdError.ERR_INVALID_USER_MESSAGE.code,
                    SendBirdError.ERR_INVALID_USER_MESSAGE.message
                )
            )
        } else {
            /** Message successfully sent to server. **/
            setTemporaryStampMessage.invoke()

            eventHandler?.onUserMessageReceived(user, success)
        }
    }

    /**
     * Loads the first page of the channel's earlier messages; onPrevMessagesLoaded hands them on
     * with the query that loads the pages before them.
     */
    fun getPreviousMessages(user: User, openChannel: OpenChannel) {
        if (!isInitialize) {
            eventHandler?.onError(
                SendbirdException(SendBirdError.ERR_INVALID_INITIALIZATION.code, SendBirdError.ERR_INVALID_INITIALIZATION.message)
            )
            return
        }
        // Newest first, as the chat list keeps them (new messages go in at index 0).
        val params = PreviousMessageListQueryParams(reverse = true).apply {
            channelType = ChannelType.OPEN
            channelUrl = openChannel.url
        }
        val query = MessageLoader(openChannel.context, openChannel.channelManager, params)
        query.execute { messageList, e -> onPrevMessagesLoaded(query, user, messageList, e) }
    }

    /**
     * Sends a text message to the channel; success and error run after the service answered.
     */
    fun sendTextMessage(
        text: String,
        user: User?,
        openChannel: OpenChannel?,
        successAction: () -> Unit,
        errorAction: (() -> Unit)?
    ) {
        sendMessage(CustomMessageType.TEXT, text, "", user, openChannel, errorAction) { message, e ->
            onSendUserMessageResult(successAction, user, errorAction, message, e)
        }
    }

    /**
     * Sends a stamp to the channel: its key as the text, and its category, key and image URL as
     * the message data.
     */
    fun sendStampMessage(
        stamp: StampData,
        user: User?,
        openChannel: OpenChannel?,
        successAction: () -> Unit,
        errorAction: (() -> Unit)?
    ) {
        val data = Gson().toJson(StampMessage(stamp.key, stamp.categoryId, stamp.key, stamp.url))
        sendMessage(CustomMessageType.STAMP, stamp.key, data, user, openChannel, errorAction) { message, e ->
            onSendStampMessageResult(successAction, user, errorAction, message, e)
        }
    }

    private fun sendMessage(
        type: CustomMessageType,
        text: String,
        data: String,
        user: User?,
        openChannel: OpenChannel?,
        errorAction: (() -> Unit)?,
        onResult: (UserMessage?, SendbirdException?) -> Unit
    ) {
        if (!isInitialize || user == null || openChannel == null) {
            errorAction?.invoke()
            eventHandler?.onError(
                SendbirdException(SendBirdError.ERR_INVALID_INITIALIZATION.code, SendBirdError.ERR_INVALID_INITIALIZATION.message)
            )
            return
        }
        val params = UserMessageCreateParams(text).apply {
            customType = type.type
            this.data = data
        }
        openChannel.sendUserMessage(params) { message, e -> onResult(message, e) }
    }

    /**
     * Registers the handler that delivers the channel's new messages to the event receiver.
     */
    fun addChannelHandler(user: User, openChannel: OpenChannel) {
        if (!isInitialize) return
        SdkInitializer.mainInstance.getChannelManager().subscribe(CHANNEL_HANDLER_ID, RealTimeMessageHandler(openChannel, user))
    }

    fun removeChannelHandler() {
        if (!isInitialize) return
        SdkInitializer.mainInstance.getChannelManager().unsubscribe(CHANNEL_HANDLER_ID)
    }

    /**
     * Leaves the open channel; errors go to the event receiver.
     */
    fun exitChannel(openChannel: OpenChannel?) {
        if (!isInitialize || openChannel == null) return
        openChannel.exit(ErrorHandler(this::handleError))
    }

    /**
     * Loads the stamp categories; onStampMessagesLoaded keeps those asked for.
     */
    fun getAllEmoji(needLoadCategoryIds: List<Long>) {
        if (!isInitialize) return
        SdkInitializer.getAllEmoji { stampResponse, e -> onStampMessagesLoaded(needLoadCategoryIds, stampResponse, e) }
    }

    private const val CHANNEL_HANDLER_ID = "LIVE_CHAT_CHANNEL_HANDLER"

    /**
     * callback handler is invoked when the update user nickname is finished
     */
    interface UpdateUserNicknameListener {

        /**
         * Invoke this handler when the update user nickname is successfully finished
         */
        fun onNicknameUpdated(nickname: String)

        /**
         * Invoke this handler when the update user nickname is error
         */
        fun onNicknameUpdateError(e: SendbirdException)
    }

    /**
     * Sendbird Event Receiver
     */
    interface SendBirdEventReceiver {
        /**
         * Null or empty means nobody is filtered out.
         */
        fun getBlockedUserIds(): List<String>?
        fun onError(e: SendbirdException)
        /** Return stamp categories **/
        fun onStampMessagesLoaded(stampCategories: List<StampCategory>)
        fun onOpenChannelEntered(user: User?, openChannel: OpenChannel?)
        fun onChannelConnected(user: User?, openChannel: OpenChannel?)
        fun onPrevMessagesLoaded(
            query: MessageLoader?,
            user: User?,
            messageList: List<UserMessage>
        )

        fun onMoreMessagesLoaded(
            user: User?,
            messageList: List<UserMessage>
        )

        fun onUserMessageReceived(user: User?, newMessage: UserMessage?)
    }
}
