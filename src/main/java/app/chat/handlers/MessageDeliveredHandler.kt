package app.chat.handlers

import app.command.MessageRef
import app.emoji.BaseMessage
import app.log.Logger2
import channel.BaseChannel
import channel.GroupChannel
import channel.HiddenState

class MessageDeliveredHandler(
    private val isOwnEvent: Boolean,
    private val message: BaseMessage,
    private val manager: ChannelManager,
    private val channel: BaseChannel
) : (GroupChannel) -> Boolean {

    override fun invoke(groupChannel: GroupChannel): Boolean {
        var updated: Boolean
        if (!isOwnEvent) {
            updated =
                !((message.parentMessageId > 0L) && !BaseMessage.isSender(message, manager.context.currentUser))
            if (channel is GroupChannel) {
                groupChannel.refresh()
                if (groupChannel.isSynced && updated) {
                    groupChannel.addMessage(message)
                    if (!BaseMessage.isSender(message, manager.context.currentUser)) {
                        groupChannel.unreadCount = groupChannel.unreadCount + 1
                    }
                    if (message.isMentioningCurrentUser()) {
                        groupChannel.unreadMentionCount = groupChannel.unreadMentionCount + 1
                    }
                }
            }
        } else {
            if (channel is GroupChannel) {
                groupChannel.setHiddenState(HiddenState.UNHIDDEN)
            }
            updated = !((message.parentMessageId > 0L) && !BaseMessage.isSender(
                message,
                manager.context.currentUser
            ) || !groupChannel.isDelivered && (groupChannel.lastMessage?.createdAt ?: 0L) < message.createdAt)
            if (updated) {
                groupChannel.addMessage(message)
                if (!BaseMessage.isSender(message, manager.context.currentUser)) {
                    groupChannel.unreadCount = groupChannel.unreadCount + 1
                }
                if (message.isMentioningCurrentUser()) {
                    groupChannel.unreadMentionCount = groupChannel.unreadMentionCount + 1
                }
                groupChannel.isDelivered = true
            }
        }

        if ((message.parentMessageId == 0L) && !updated) {
            updated = updated || groupChannel.addMessage(message)
        }

        val sender = message.sender
        val invitee = groupChannel.findMember(sender?.userId)


        if (sender != null && invitee != null) {
            invitee.markDelivered(sender)
        }

        Logger2.debug(">> SendbirdPushHelper::messageDelivered(). messageId: " + message.messageId + ", handler: " + null)

        if (updated) {
            manager.channelCache.updateChannel(channel)
        }

        manager.channelCache.upsertMessages(
            channel,
            listOf(message)
        )

        // Skipped for ready, non-stale group channels when the app info flag is on, and for own messages.
        if (!(channel is GroupChannel
                && groupChannel.isReady
                && !groupChannel.isStale
                && manager.context.appInfo?.disableSupergroupMack == true)
            && manager.context.currentUser?.userId != sender?.userId
        ) {
            manager.requestQueue.sendCommand(
                false,
                MessageRef(
                    message.channelUrl,
                    message.messageId
                ),
                null
            )
        }

        return updated
    }
}
