/*
 * Turns the server's reply to a file message send into a final message and hands it to
 * `resultCallback`. A successful reply must be a FlaggedCommand that MessageFactory turns into a
 * FileMessage. The handler then refreshes the current user. For group and feed channels it also
 * refreshes the sender's member entry, the last message and the cache, and broadcasts a channel
 * change when the last message moved. Any failure along the way, or a failed send, reaches
 * handleSendResult, which marks a rebuilt pending message FAILED with the error code.
 */
package app.message.sender

import app.chat.handlers.ChannelManager
import app.command.FlaggedCommand
import app.command.ReceiveSBCommand
import app.command.SendCommand
import app.emoji.BaseMessage
import app.emoji.FileMessage
import app.emoji.MessageFactory
import app.log.Logger2
import app.dispatch.SendResult
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.withChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.message.SendingStatus
import net.garrobex.ResultCallback

class SendCommandResultHandler<T : BaseMessage>(
    val commandSender: SendCommand,
    val channelManager: ChannelManager,
    val channel: BaseChannel,
    val resultCallback: (BaseMessage, SendbirdException?, Boolean) -> Unit,
    val autoResender: FileUploader,
    val resultItem: FileUploader.UploadItem,
) : ResultCallback<ReceiveSBCommand> {

    override fun onResult(result: SendResult<ReceiveSBCommand>) {
        when (result) {
            is SendResult.Success<*> -> {
                // A success whose value isn't a FlaggedCommand is reported as a malformed-data
                // failure, with fromFallbackApi false.
                if (result.value !is FlaggedCommand) {
                    val e = SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=${commandSender.toJson2()}, received=${result.value}")
                    Logger2.error(e.message)
                    handleSendResult(SendResult.Failure(e, false), false)
                    return
                }
                try {
                    val command: ReceiveSBCommand = result.value as FlaggedCommand
                    Logger2.debug("handleNewMessageSent(command: $command, channel: ${channel.describe()})")
                    val pendingMessage = MessageFactory.createMessageFromCommand(channelManager.context, channelManager, command)
                    // Any other message type aborts the success path by throwing, so it ends in
                    // the catch below.
                    if (pendingMessage !is FileMessage) {
                        val e: Exception = SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${command.payload}]")
                        Logger2.error(e.message)
                        throw e
                    }

                    val currentUser = channelManager.context.currentUser
                    // Only when the current user sent the message is it refreshed from the sender
                    // data in the reply, and only if both are non-null.
                    if (BaseMessage.isSender(pendingMessage, currentUser)) {
                        val sender = pendingMessage.sender
                        if (sender != null && currentUser != null) {
                            currentUser.updateProperties(sender)
                        }
                    }

                    if (channel is GroupChannel || channel is FeedChannel) {
                        // Refreshes the sender's member entry and the channel's last message, then caches both
                        val lastMessageUpdated = withChannel(channel) { groupChannel ->
                            val sender = pendingMessage.sender
                            val member = groupChannel.findMember(sender?.userId)
                            if (sender != null && member != null) {
                                member.updateProperties(sender)
                            }
                            val updated = groupChannel.updateLastMessage(pendingMessage)
                            if (updated) {
                                channelManager.channelCache.updateChannel(channel)
                            }
                            channelManager.channelCache.upsertMessages(channel, listOf(pendingMessage))
                            updated
                        } ?: false
                        if (lastMessageUpdated) {
                            // Listeners hear about the channel only when its last message changed;
                            // the cache upsert above happens either way.
                            channelManager.broadcast(true) { onChannelChanged(channel) }
                        }
                    }

                    handleSendResult(SendResult.Success(pendingMessage), command.fromFallbackApi)
                } catch (e: SendbirdException) {
                    // The value was checked to be a FlaggedCommand, so this cast holds and the
                    // reply's fallback flag carries over to the failure.
                    handleSendResult(SendResult.Failure(e, false), (result.value as ReceiveSBCommand).fromFallbackApi)
                }
            }
            is SendResult.Failure -> {
                handleSendResult(result, result.fromFallbackApi)
            }
        }
    }

    private fun handleSendResult(sendResult: SendResult<*>, fromFallbackApi: Boolean) {
        Logger2.debug("send command result: $sendResult, fromFallbackApi: $fromFallbackApi")
        when (sendResult) {
            is SendResult.Success<*> -> {
                // Only the success path above creates this result, and always with a FileMessage,
                // so the cast holds.
                val message = sendResult.value as FileMessage
                message.updateSendingStatus(SendingStatus.SUCCEEDED)
                resultCallback(message, null, fromFallbackApi)
            }
            is SendResult.Failure -> {
                // The failed message is rebuilt from the pending message's JSON, not from the
                // reply. The caller therefore gets a fresh FileMessage in FAILED state carrying
                // the error code.
                val message: BaseMessage = FileMessage(
                    autoResender.context,
                    autoResender.channelManager,
                    resultItem.pendingMessage.toJson()
                )
                message.updateSendingStatus(SendingStatus.FAILED)
                val e = sendResult.e
                message.errorCode = e.code
                resultCallback(message, e, fromFallbackApi)
            }
        }
    }
}
