/*
 * MessageSender turns user and file message requests into PENDING messages, writes them to the
 * channel cache, and sends them either as a TranslateMessageCommand through the command sender or
 * through the file uploader. Every failure path builds a FAILED copy carrying an error code and
 * passes it, together with the pending message, to handleResendResult before the caller's handler
 * sees it. A single-thread executor is shared by cache upserts, deferred failure handling and
 * fallback results, so those steps run one at a time in the order they were submitted. The worker
 * and background lifecycle hooks only forward to the AutoResendQueue.
 */
package app.message.sender

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.chat.ClientContext
import app.chat.DeferredRunnable
import app.chat.handlers.ChannelManager
import app.command.FileMessageCommand
import app.command.FlaggedCommand
import app.command.TranslateMessageCommand
import app.emoji.BaseMessage
import app.emoji.FileMessage
import app.emoji.MessageFactory
import app.emoji.UserMessage
import app.emoji.Thumbnail
import app.util.getAsOrNull
import com.google.gson.JsonArray
import app.handler.FileProgressHandler
import app.handler.ProgressHandler
import app.handler.ProgressUpdateHandler
import app.handler.RequestResultHandler
import app.log.Logger2
import app.dispatch.SendResult
import app.request.message.FileUploadRequest
import threading.NamedThreadFactory
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.Role
import channel.member.Sender
import channel.withChannel
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.message.SendingStatus.FAILED
import com.sendbird.android.message.SendingStatus.PENDING
import com.sendbird.android.message.SendingStatus.SUCCEEDED
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import java.util.concurrent.Executors

/**
 * Creates and sends user messages and resends failed or pending user and file messages.
 */
class MessageSender(
        internal val context: ClientContext,
        val channelManager: ChannelManager,
        internal val messageAutoResender: AutoResendQueue
) : MessageSendBridge {

    /**
     * Shares the context and channel manager with this sender; notifyProgress enqueues every file
     * message it accepts here, whether the file still needs uploading or already has a URL.
     */
    internal val fileUploader = FileUploader(context, channelManager)
    /**
     * The executor has one thread, so an upsert submitted by resubmitIfPending finishes before any
     * later failure or fallback task for the same message starts.
     */
    private val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("msm-m"))

    @WorkerThread
    override fun onWorkerStart() {
        messageAutoResender.migrateMem()
    }

    /**
     * Passing null as the message makes sendUserMessageInternal build a fresh UserMessage from
     * params instead of copying an existing one.
     */
    override fun createMessage(channel: BaseChannel, params: UserMessageCreateParams, callback: RequestResultHandler?): UserMessage {
        return sendUserMessageInternal(channel, params, null, callback)
    }

    @AnyThread
    override fun onBackgroundStart() {
        Logger2.debug("startAutoResender() called")
        messageAutoResender.startResend()
    }

    /**
     * Resends [fileMessage] in [channel]. A message that has already succeeded is rejected through [handler].
     *
     * @param channel the channel in which [fileMessage] was sent
     * @param fileMessage the failed or pending message to be resent to the same channel
     * @param handler handler to get notified of the result
     */
    override fun notifyProgress(channel: BaseChannel, fileMessage: FileMessage, handler: ProgressHandler) {
        // A positive messageId marks a message the server has already accepted; a pending or
        // failed message with id 0 passes this check.
        if (fileMessage.messageId > 0) {
            SendbirdInvalidArgumentsException("Cannot resend a succeeded file message.").also {
                Logger2.warn(it.message)
                handler.onResult(null, it)
            }
            return
        }

        // When the message has no sender, one is built from the connected user's JSON plus the
        // caller's current role in the channel; with no connected user, or no JSON, the sender
        // stays null and the operator flag is left unchanged.
        if (fileMessage.sender == null) {
            val role = channel.myRole
            fileMessage._sender = context.connectedUser?.let { conn ->
                val json = conn.toJson()
                if (json == null) {
                    null
                } else {
                    json.addProperty("role", role.value)
                    Sender(conn.context, json)
                }
            }
            if (fileMessage.sender != null) {
                fileMessage.isOperatorMessage = fileMessage.sender?.role == Role.OPERATOR
            }
        }

        // Stored params are reused when present; otherwise they are rebuilt from the message
        // itself.
        val params = fileMessage.fileParams ?: FileMessageCreateParams(fileMessage, null)

        // A resend needs either a local file or an uploaded URL; when both are null the handler
        // gets an invalid-arguments error and nothing is cached.
        if (params.run { file == null && fileUrl == null }) {
            SendbirdInvalidArgumentsException("At least one of file or fileUrl in FileMessageCreateParams should be set.").also {
                Logger2.warn(it.message)
                handler.onResult(null, it)
            }
            return
        }

        // The resend works on a copy, so the caller's message object keeps its old status; the
        // copy gets a new creation time and is cached as PENDING.
        val message = fileMessage.copy().also {
            it.sendingStatus = PENDING
            it.createdAt = System.currentTimeMillis()
            resubmitIfPending(channel, it)
        }

        // Without a connected user, the FAILED copy with code 800101 goes through failMessage, so
        // the handler gets it after the executor has handled the failure.
        if (context.connectedUser == null) {
            val failedMessage = message.copy().also {
                it.sendingStatus = FAILED
                it.errorCode = 800101
            }
            val e = SendbirdException("Connection must be made before you send message.", 800101)
            failMessage(channel, message, failedMessage, e, handler)
            return
        }

        // The same result handler serves both the URL path and the upload path.
        val callback = SyncResultHandler(this, channel, handler, message)

        // When both a URL and a file are set, the URL wins and no upload happens.
        val fileUrl = params.fileUrl
        if (fileUrl != null) {
            // the file is already uploaded, so the send command is built right away
            fileUploader.enqueue(channel, FileUploader.UploadItem(message, params, FileMessageCommand(message.requestId,
                    message.parentMessageId, channel.url, params.data, params.customType, params.mentionType,
                    params.mentionedUserIds, params.pushNotificationDeliveryOption, params.metaArrays,
                    params.appleCriticalAlertOptions, params.replyToChannel, params.isPinnedMessage,
                    ServerSideFileData(fileUrl, null, message.getThumbnails(), message.getFileSize()), params.fileName,
                    params.mimeType, message.getFileSize(), null),
                    callback))
        } else {
            // Inside this block the receiver is the file, so length() and the this passed to
            // FileUploadRequest refer to params.file.
            params.file?.apply {
                val mimeType = params.mimeType

                // The item is enqueued before the upload starts, with no command yet; the upload
                // callback is given this same item.
                val uploadRequest = FileUploader.UploadItem(message, params, null, callback).also {
                    fileUploader.enqueue(channel, it)
                }

                // Only ProgressUpdateHandler and FileProgressHandler get a progress adapter; any
                // other handler leads to a null adapter in the upload request.
                val progressAdapter = when (handler) {
                    is ProgressUpdateHandler,
                    is FileProgressHandler -> {
                        UploadProgressAdapter(this@MessageSender, handler)
                    }
                    else -> null
                }
                val requestId = message.requestId
                val thumbnailSizes = params.thumbnailSizes
                val channelUrl = channel.url
                val uploadCallback = FileUploadCallback(message, this@MessageSender, channel, handler, uploadRequest, params)
                val appInfo = context.appInfo
                // A missing appInfo is reported through the upload callback rather than the
                // handler directly, so it takes the same path as an upload failure.
                if (appInfo == null) {
                    val e = SendbirdConnectionRequiredException("appInfo is not set when checked before trying to upload a file message.")
                    Logger2.warn(e.message)
                    uploadCallback(null, e)
                } else if (appInfo.fileUploadSizeLimit < length()) {
                    uploadCallback(null, SendbirdException("Please check file size before sending using SendbirdChat.appInfo.uploadSizeLimit.", 800260))
                } else {
                    val request = FileUploadRequest(requestId, this, mimeType, thumbnailSizes, channelUrl, progressAdapter)
                    // The response is mapped into ServerSideFileData: a missing url becomes an
                    // empty string, a missing file_size becomes 0, and thumbnail entries that are
                    // not JSON objects are dropped.
                    context.requestQueue.sendRequest(request, requestId) { r ->
                        when (r) {
                            is SendResult.Success -> uploadCallback(ServerSideFileData(
                                r.value.getAsOrNull<String>("url") ?: "",
                                r.value.getAsOrNull<Boolean>("require_auth"),
                                r.value.getAsOrNull<JsonArray>("thumbnails")?.filter { it.isJsonObject }
                                    ?.map { Thumbnail(context, it.asJsonObject, false) } ?: emptyList(),
                                r.value.getAsOrNull<Int>("file_size") ?: 0,
                            ), null)
                            is SendResult.Failure -> uploadCallback(null, r.e)
                        }
                    }
                }
            }
        }
    }

    @WorkerThread
    override fun onWorkerStop() {
        messageAutoResender.clearAll()
    }

    @AnyThread
    override fun onBackgroundStop() {
        messageAutoResender.onDisconnected()
    }

    /**
     * Resends [userMessage] in [channel]. A message that has already succeeded is rejected through [callback].
     */
    override fun notifySent(channel: BaseChannel, userMessage: UserMessage, callback: RequestResultHandler?) {
        if (userMessage.messageId > 0) {
            Logger2.debug("Invalid arguments. Cannot resend a succeeded message.")
            SendbirdInvalidArgumentsException("Cannot resend a succeeded user message.").also {
                callback?.onResult(null, it)
            }
            return
        }

        // Fills in a missing sender the same way notifyProgress does.
        if (userMessage.sender == null) {
            val role = channel.myRole
            userMessage._sender = context.connectedUser?.let { conn ->
                val json = conn.toJson()
                if (json == null) {
                    null
                } else {
                    json.addProperty("role", role.value)
                    Sender(conn.context, json)
                }
            }
            if (userMessage.sender != null) {
                userMessage.isOperatorMessage = userMessage.sender?.role == Role.OPERATOR
            }
        }

        // Params stored on a message whose status came from the server are ignored; otherwise
        // stored params are used only if they are UserMessageCreateParams, and in every other case
        // params are rebuilt from the message.
        val params = (if (userMessage.sendingStatus.isFromServer) {
            null
        } else {
            userMessage.messageCreateParams as? UserMessageCreateParams
        }) ?: UserMessageCreateParams(userMessage)

        sendUserMessageInternal(channel, params, userMessage, callback)
    }

    /**
     * Only PENDING messages not already registered for auto-resend are upserted, and the write
     * runs on the executor rather than the caller's thread.
     */
    @AnyThread
    fun resubmitIfPending(channel: BaseChannel, message: BaseMessage) {
        if (message.sendingStatus == PENDING && !message.autoResendRegistered) {
            executor.submit { channelManager.channelCacheManager.upsertMessage(message) }
        }
    }

    @AnyThread
    fun handleResendResult(channel: BaseChannel, pendingMessage: BaseMessage?, failedMessage: BaseMessage?, callback: () -> Unit) {
        Logger2.debug("pendingMessage: ${pendingMessage?.summarizedToString()}, failedMessage: ${failedMessage?.summarizedToString()}")
        // With no failed copy there is nothing to hand off, so the callback runs at once on the
        // caller's thread; otherwise it is passed to DeferredRunnable on the executor.
        if (failedMessage == null) callback().also { return }
        Logger2.debug("failedMessage status: ${failedMessage.sendingStatus}")

        executor.submit(DeferredRunnable(failedMessage, this, pendingMessage, callback, channel))
    }

    @AnyThread
    fun failMessage(channel: BaseChannel, message: FileMessage?, failedMessage: FileMessage, e: SendbirdException, handler: ProgressHandler?) {
        handleResendResult(channel, message, failedMessage) {
            handler?.onResult(failedMessage, e)
        }
    }

    /**
     * User-message counterpart of failMessage; the optional callback receives the failed copy and
     * the exception.
     */
    private fun failUserMessage(channel: BaseChannel, pendingMessage: UserMessage, failedMessage: UserMessage?, e: SendbirdException, callback: RequestResultHandler?) {
        handleResendResult(channel, pendingMessage, failedMessage, { callback?.onResult(failedMessage, e) })
    }

    /**
     * The cache is updated before the callback runs, both on the executor, so a caller reading the
     * cache from its callback sees the sent message.
     */
    internal fun submitFallbackResult(channel: BaseChannel, message: BaseMessage, callback: () -> Unit) {
        executor.submit {
            channelManager.channelCacheManager.updateMessages(channel, listOf(message))
            callback()
        }
    }

    /**
     * Returns the PENDING message at once; the final sent or failed message arrives later through
     * callback. A given message is copied and restamped, while a null message means a new one is
     * built from params.
     */
    fun sendUserMessageInternal(channel: BaseChannel, params: UserMessageCreateParams, message: UserMessage?, callback: RequestResultHandler?): UserMessage {
        val userMessage = if (message != null) {
            (BaseMessage.copy(message) as UserMessage).also { m ->
                m.sendingStatus = PENDING
                m.createdAt = System.currentTimeMillis()
            }
        } else {
            UserMessage(context, channelManager, channel, params)
        }

        resubmitIfPending(channel, userMessage)

        // With no connection, the message is returned right away and the FAILED copy with code
        // 800101 is routed through handleResendResult.
        if (context.connectedUser == null) {
            // The cast is nullable, so if the copy is not a UserMessage the callback runs directly
            // and gets null as its message.
            val failedMessage = BaseMessage.copy(userMessage) as? UserMessage?
            failedMessage?.apply {
                sendingStatus = FAILED
                errorCode = 800101
            }
            val e = SendbirdException("Connection must be made before you send message.", 800101)
            return userMessage.also { handleResendResult(channel, it, failedMessage, { callback?.onResult(failedMessage, e) }) }
        }

        val useFallbackApi = params.useFallbackApi
        // A fallback task is attached only when the params ask for the fallback API; otherwise the
        // command has none.
        val fallbackTask: UserMessageSendTask? = if (useFallbackApi) UserMessageSendTask(this, channel, userMessage, params) else null

        val apiCmd = TranslateMessageCommand(userMessage.requestId, params.parentMessageId, channel.url, params.message,
                params.data, params.customType, params.mentionType, params.mentionedMessageTemplate,
                params.mentionedUserIds, params.pushNotificationDeliveryOption, params.metaArrays,
                params.translationTargetLanguages, false, params.appleCriticalAlertOptions, params.pollId,
                params.replyToChannel, params.isPinnedMessage, fallbackTask)
        channelManager.commandSender.sendCommand(true, apiCmd) result@{ r ->
            when (r) {
                is SendResult.Success<*> -> {
                    // A response that is not a FlaggedCommand counts as malformed data: a FAILED
                    // copy with that exception's code goes to failUserMessage and the callback
                    // gets no sent message.
                    val command = r.value as? FlaggedCommand ?: SendbirdMalformedDataException(
                            "Failed to parse response in sendMessage(). sendCommand=${apiCmd.toJson2()}, received=${r.value}").let { e ->
                        Logger2.warn(e.message)
                        val failure = SendResult.Failure(e, false)
                        Logger2.debug("send command result: $failure, fromFallbackApi: false")
                        val failedMessage = BaseMessage.copy(userMessage) as? UserMessage
                        failedMessage?.apply {
                            sendingStatus = FAILED
                            errorCode = e.code
                        }
                        failUserMessage(channel, userMessage, failedMessage, e, callback)
                        return@result
                    }
                    try {
                        Logger2.debug("handleNewMessageSent(command: $command, channel: ${channel.toSummaryString()})")
                        val sentMessage = MessageFactory.createMessageFromCommand(channelManager.appContext, channelManager, command)
                        // The built message has to be a UserMessage; the exception thrown here is
                        // caught below and turned into a failed result.
                        if (sentMessage !is UserMessage) {
                            val e = SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${command.payload}]")
                            Logger2.warn(e.message)
                            throw e
                        }
                        val currentUser = channelManager.appContext.connectedUser
                        // When the connected user sent this message, the connected user is updated
                        // with the sender data returned by the server.
                        if (BaseMessage.isSender(sentMessage, currentUser)) {
                            val sender = sentMessage._sender
                            if (sender != null && currentUser != null) {
                                currentUser.updateFrom(sender)
                            }
                        }
                        if (channel is GroupChannel || channel is FeedChannel) {
                            // refresh the sender's member entry, the last message and the cached messages of the channel
                            val lastMessageUpdated = withChannel(channel) { groupChannel ->
                                val sender = sentMessage._sender
                                val member = groupChannel.findMember(sender?.userId)
                                if (sender != null && member != null) {
                                    member.updateFrom(sender)
                                }
                                val updated = groupChannel.updateLastMessage(sentMessage)
                                if (updated) {
                                    channelManager.channelCache.updateChannel(channel)
                                }
                                channelManager.channelCache.upsertMessages(channel, listOf(sentMessage))
                                updated
                            } ?: false
                            // Listeners hear onChannelChanged only when the channel's last message
                            // actually changed.
                            if (lastMessageUpdated) {
                                channelManager.broadcast(true) { onChannelChanged(channel) }
                            }
                        }
                        val success = SendResult.Success<UserMessage>(sentMessage)
                        val fromFallbackApi = command.fromFallbackApi
                        Logger2.debug("send command result: $success, fromFallbackApi: $fromFallbackApi")
                        sentMessage.sendingStatus = SUCCEEDED
                        // A result that came back through the fallback API first updates the cache
                        // on the executor and only then calls back; otherwise the callback runs
                        // directly on the response thread.
                        if (fromFallbackApi) {
                            submitFallbackResult(channel, sentMessage) { callback?.onResult(success.value, null) }
                            return@result
                        }
                        callback?.onResult(sentMessage, null)
                    } catch (e: SendbirdException) {
                        val failure = SendResult.Failure(e, false)
                        Logger2.debug("send command result: $failure, fromFallbackApi: ${command.fromFallbackApi}")
                        val failedMessage = BaseMessage.copy(userMessage) as? UserMessage
                        failedMessage?.apply {
                            sendingStatus = FAILED
                            errorCode = e.code
                        }
                        failUserMessage(channel, userMessage, failedMessage, e, callback)
                    }
                }
                is SendResult.Failure -> {
                    Logger2.debug("send command result: $r, fromFallbackApi: ${r.fromFallbackCmd}")
                    val failedMessage = BaseMessage.copy(userMessage) as? UserMessage
                    failedMessage?.apply {
                        sendingStatus = FAILED
                        errorCode = r.e.code
                    }
                    failUserMessage(channel, userMessage, failedMessage, r.e, callback)
                }
            }
        }

        return userMessage
    }
}
