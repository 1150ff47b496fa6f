package jp.co.valvilio.video.showtimeplayer.ui.livechat

import channel.BaseChannel
import channel.OpenChannel
import app.handler.OpenChannelHandler
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.CustomMessageType
import app.emoji.BaseMessage
import app.emoji.UserMessage
import channel.member.User

/**
 * Returns a real-time callback notification when a message arrives in this channel.
 */
class RealTimeMessageHandler(private val openChannel: OpenChannel, private val user: User) : OpenChannelHandler() {
    // Edited messages are not shown again; only arriving ones are.
    override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {}

    override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
        /** Add a message when it successfully sent to server. **/
        if (openChannel.url == channel.url && message.customType in listOf(CustomMessageType.TEXT.type, CustomMessageType.STAMP.type)) {
            // This cast throws if a TEXT or STAMP message is not a UserMessage.
            val newMessage = message as UserMessage
            // Messages without a sender are skipped.
            val sendUser =
                newMessage.sender ?: return

            /** Block user condition **/
            if (!SendBirdHelper.containsUserId(sendUser.userId, SendBirdHelper.getEventHandler()?.getBlockedUserIds())) {
                // The message is delivered with the user this handler was built with, not its
                // sender.
                SendBirdHelper.getEventHandler()?.onUserMessageReceived(user, newMessage)
            }
        }
    }
}
