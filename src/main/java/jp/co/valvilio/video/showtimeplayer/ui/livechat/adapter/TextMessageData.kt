/*
 * Turns a received chat UserMessage into a text-message list item. It takes the sender details, an
 * optional player time from the message's JSON data, and whether the current user sent it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

import app.emoji.UserMessage
import com.google.gson.Gson
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.livechat.message.TextMessage
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.recoveryEscapedStringFromJson as recoverEscapedJsonString
import channel.member.User

data class TextMessageData(
    val userId: String,
    val userName: String,
    val userIconUrl: String,
    val channelId: String,
    val messageId: Long,
    val message: String,
    val playerTime: Double,
    val createdAt: Long,
    val isOwn: Boolean
) : LiveChatAdapterItem {
    override val itemType: LiveChatAdapterItemType
        get() = LiveChatAdapterItemType.TEXT_MESSAGE_ITEM

    companion object {
        /**
         * Returns null when the message has no sender. Otherwise a blank nickname falls back to a
         * default resource string, and the text passes through recoverEscapedJsonString.
         */
        fun createFromChatMessage(user: User, userMessage: UserMessage): TextMessageData? {
            return userMessage.sender?.let {
                // The player time travels in the message's JSON metadata
                var metadata: TextMessage? = null
                // Empty data skips Gson, so playerTime falls back to 0.0; a non-empty string that
                // is not valid JSON makes fromJson throw.
                if (userMessage.data.isNotEmpty()) {
                    metadata = Gson().fromJson(userMessage.data, TextMessage::class.java)
                }

                // isOwn is true only when the sender's id equals the given user's id.
                TextMessageData(
                    it.userId,
                    it.nickname.ifEmpty {
                        StringUtils.getFormattedString(R.string.live_chat_default_nickname)
                    },
                    it.profileUrl,
                    userMessage.channelUrl,
                    userMessage.messageId,
                    userMessage.message.recoverEscapedJsonString(),
                    metadata?.playerTime ?: 0.0,
                    userMessage.createdAt,
                    user.userId == it.userId
                )
            }
        }
    }
}
