/*
 * Packs the arguments of one of three deferred jobs into five untyped slots and later runs the job
 * chosen by the kind that each constructor sets. Kind 0 starts local caching after a connect and
 * then notifies the user callback. Kind 1 settles a failed or canceled message send and may queue
 * a pending copy for auto-resend. Any other kind, set to 2 by its constructor, builds a fallback
 * command and reports success or failure through a ResultCallback. Each constructor fixes the slot
 * order that the matching branch of run casts back, so the two must change together.
 */
package app.chat

import app.command.Command
import app.command.ReceiveSBCommand
import app.command.SendSBCommand
import app.command.CommandFactory
import app.command2.RequestManager
import app.emoji.BaseMessage
import app.handler.UserResultHandler
import app.message.sender.BroadcastFailedLambda
import app.message.sender.MessageSender
import channel.BaseChannel
import channel.ChannelType
import channel.member.User
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.SendingStatus
import java.io.IOException
import app.log.LogCategory
import app.log.Logger2
import net.garrobex.ResultCallback
import app.dispatch.SendResult

class DeferredRunnable : Runnable {
    /**
     * Selects the branch of run. The three constructors set it to 0, 1 or 2.
     */
    internal final var kind: Int = 0
    /**
     * The five slots below mean different things for each kind, as assigned in the constructors.
     */
    internal final var first: Any? = null
    internal final var second: Any? = null
    internal final var third: Any? = null
    internal final var fourth: Any? = null
    internal final var fifth: Any? = null

    /**
     * Kind 2 slots hold the command factory, result callback, original failure cause, request
     * command and request manager. run casts the last three to non-null types, so they must be
     * non-null when it executes.
     */
    internal constructor(
        commandFactory: CommandFactory,
        callback: ResultCallback<ReceiveSBCommand>?,
        cause: SendbirdException?,
        reqCommand: Command?,
        requestManager: RequestManager?
    ) {
        this.kind = 2
        this.first = (commandFactory as CommandFactory)
        this.second = callback
        this.third = (cause as SendbirdException?)
        this.fourth = (reqCommand as Command?)
        this.fifth = (requestManager as RequestManager?)
    }

    /**
     * Kind 1 slots hold the finished message, its sender, the pending copy, the completion
     * callback and the channel. run casts the sender, callback and channel to non-null types.
     */
    internal constructor(
        message: BaseMessage,
        sender: MessageSender?,
        pendingMessage: BaseMessage?,
        onFinished: (() -> Unit)?,
        channel: BaseChannel?,
    ) {
        this.kind = 1
        this.first = message
        this.second = (sender as MessageSender?)
        this.third = (pendingMessage as BaseMessage?)
        this.fourth = onFinished
        this.fifth = (channel as BaseChannel?)
    }

    /**
     * Kind 0 slots hold the client, connect exception, connect id, user callback and current user.
     * run casts connectId to a non-null String.
     */
    internal constructor(
        chatMain: ChatMain,
        exception: SendbirdException?,
        connectId: String?,
        callback: UserResultHandler?,
        currentUser: User?,
    ) {
        this.kind = 0
        this.first = chatMain
        this.second = (exception as SendbirdException?)
        this.third = connectId
        this.fourth = (callback as UserResultHandler?)
        this.fifth = (currentUser as User?)
    }

    /**
     * Unpacks the slots according to kind and performs that job on the calling thread.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val chatMain = this.first as ChatMain
                val exception = this.second as SendbirdException?
                val connectId = this.third as String
                val callback = this.fourth as UserResultHandler?
                val currentUser = this.fifth as User?
                chatMain.startLocalCachingJobs(exception, connectId)
                if (callback != null) {
                    callback.onResult(currentUser, exception)
                }
            }
            1 -> {
                val opt = this.first as BaseMessage
                val messageSender = (this.second as MessageSender)
                val p = this.third as BaseMessage?
                val callback = (this.fourth as () -> Unit)
                val channel = (this.fifth as BaseChannel)
                val message = opt
                // Only FAILED and CANCELED messages get extra handling. Every other status just
                // runs the completion callback.
                when (message.sendingStatus) {
                    SendingStatus.FAILED -> {
                        Logger2.dev("useCache: " + messageSender.context.isActive + ", channelType: " + message.channelType + ", autoResendable: " + message.isAutoResendable() + ", hasParams: " + (message.messageCreateParams != null))
                        // Auto-resend is considered only when the sender's context is active, the
                        // message is in a group channel and the message is auto-resendable. For
                        // example, a failed open-channel message is unregistered, skips the cache
                        // write and only completes.
                        if (!messageSender.context.isActive || (message.channelType != ChannelType.GROUP) || !message.isAutoResendable()) {
                            message.autoResendRegistered = (false)
                            if (message.channelType == ChannelType.GROUP) {
                                messageSender.channelManager.cacheManager.upsertMessages(
                                    channel,
                                    listOf(message)
                                )
                            }
                            callback()
                        } else {
                            // Registration is attempted only for a message not yet registered that
                            // has a pending copy. Otherwise the message just completes.
                            if (!message.autoResendRegistered && p != null) {
                                val autoResender = messageSender.messageAutoResender
                                // The pending copy is queued only while it is still PENDING and no
                                // queued entry shares its request id. This keeps a second entry
                                // for the same request out of the resend queue.
                                val registered = (p.sendingStatus == SendingStatus.PENDING)
                                if (registered) {
                                    val queued = (autoResender.queue.any({ it.requestId == p.requestId }))
                                    if (!queued) {
                                        // The copy is marked, set to PENDING and written to the
                                        // cache before it is added to the queue.
                                        p.autoResendRegistered = (true)
                                        p.updateSendingStatus(SendingStatus.PENDING)
                                        autoResender.channelManager.cacheManager.upsertMessages(
                                            channel,
                                            listOf(p)
                                        )
                                        Logger2.log(
                                            LogCategory.AUTO_RESENDER,
                                            "register new message"
                                        )
                                        autoResender.queue.add(p)
                                        // The resend loop starts only when the resender is online
                                        // and this caller wins the compare-and-set from false to
                                        // true. Otherwise the message stays queued.
                                        if (autoResender.online.get() && autoResender.resending.compareAndSet(false, true)) {
                                            autoResender.resendHeadAndRepeat()
                                        }
                                    }
                                }
                                // This logs whether the pending copy was PENDING. It is true even
                                // when the copy was already in the queue and nothing was added.
                                Logger2.dev("autoResendRegistered: " + registered)
                            }
                            callback()
                        }
                    }
                    // A canceled message is upserted into the memory cache only, then broadcast as
                    // failed before the callback runs.
                    SendingStatus.CANCELED -> {
                        val cache = messageSender.channelManager.cacheManager
                        cache.memoryCache.upsertMessage(message)
                        messageSender.channelManager.broadcast(
                            BroadcastFailedLambda(message)
                        )
                        callback()
                    }
                    else -> callback()
                }
            }
            else -> {
                val cmd = this.first as CommandFactory
                val callback = (this.second) as ResultCallback<ReceiveSBCommand>?
                val cause = (this.third) as SendbirdException
                val reqCommand = (this.fourth) as Command
                val requestManager = (this.fifth) as RequestManager
                try {
                    // A SendbirdException thrown while building the fallback command is handled by
                    // the catch below.
                    val fallbackCommand = cmd.createCommand()
                    val commandRequestId = fallbackCommand.requestId

                    // Commands whose type requires an ack get a request id filled in when theirs
                    // is null or empty.
                    if (fallbackCommand.commandType.isAckRequired() && (commandRequestId == null || commandRequestId.isEmpty())) {
                        fallbackCommand.fillRequestId();
                    }

                    // Success is reported only when a callback was given. No result is stored
                    // otherwise.
                    if (callback != null) {
                        callback.onResult(SendResult.Success(fallbackCommand))
                    }
                } catch (e:SendbirdException) {
                    Logger2.e(
                        Logger2.defaultCategory,"fallback api exception: $e, e cause: ${e.cause}, cause: $cause, reqCommand: $reqCommand")
                    (reqCommand as? SendSBCommand)?.requestId?.let { requestManager.removeRequestId(it) }
                    // An I/O-caused fallback failure with fallback disabled reports the original
                    // cause. Otherwise the fallback's own exception is reported. For example, the
                    // same IOException-caused failure reports cause when fallbackEnabled is false
                    // and e when it is true. Both paths pass true as the second argument.
                    if (e.cause is IOException && !requestManager.context.fallbackEnabled) {
                        if (callback != null) {
                            callback.onResult(SendResult.Failure(cause, true))
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(SendResult.Failure(e, true))
                        }
                    }
                }
            }
        }
    }
}
