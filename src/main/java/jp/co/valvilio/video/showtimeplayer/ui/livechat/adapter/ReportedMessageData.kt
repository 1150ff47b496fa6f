/*
 * Flattens either a text or a stamp chat message into one record with the same fields. Both
 * factories copy the sender and message fields, but only the stamp path fills the stamp fields and
 * replaces the message with a fixed resource string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

data class ReportedMessageData(
    val userId: String = "",
    val userName: String = "",
    val userIconUrl: String = "",
    val channelId: String = "",
    val messageId: Long = 0,
    val message: String = "",
    val stampKey: String = "",
    val stampUrl: String = "",
    val createdAt: Long = 0,
    val isOwn: Boolean = false
) {
    companion object {
        /**
         * Passes the first six fields by position and names the rest, so stampKey and stampUrl
         * keep their empty defaults and playerTime is dropped.
         */
        fun fromTextMessageData(data: TextMessageData) = ReportedMessageData(
            data.userId,
            data.userName,
            data.userIconUrl,
            data.channelId,
            data.messageId,
            data.message,
            createdAt = data.createdAt,
            isOwn = data.isOwn
        )

        fun fromStampMessageData(data: StampMessageData) = ReportedMessageData(
            data.userId,
            data.userName,
            data.userIconUrl,
            data.channelId,
            data.messageId,
            StringUtils.getFormattedString(R.string.live_chat_report_stamp_message),
            data.stampKey,
            data.stampUrl,
            data.createdAt,
            data.isOwn
        )
    }
}
