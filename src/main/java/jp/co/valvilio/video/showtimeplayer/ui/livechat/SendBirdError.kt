/*
 * Ties each chat error to a numeric code, a string resource and a MessageType that tells the
 * screen where to show it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat

import androidx.annotation.StringRes
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

/**
 * The live chat's errors: the chat service's code (or a local one below 0), the text shown and
 * where it is shown.
 */
enum class SendBirdError(val code: Int, @StringRes private val messageId: Int, val type: MessageType) {
    ERR_INVALID_INITIALIZATION(800100, R.string.live_chat_error_not_connected, MessageType.TOAST_MESSAGE),
    ERR_INVALID_USER_MESSAGE(800110, R.string.live_chat_error_message_not_sent, MessageType.TOAST_MESSAGE),
    /**
     * The negative codes flag an empty message or an empty nickname; each uses its input's own
     * MessageType rather than a toast.
     */
    ERR_SEND_EMPTY_MESSAGE(-1, R.string.live_chat_error_empty_message, MessageType.ERROR_SEND_MESSAGE),
    ERR_SEND_EMPTY_NICKNAME(-2, R.string.live_chat_error_empty_nickname, MessageType.ERROR_SEND_NICKNAME),
    ERR_PROFANITY_NICKNAME_BLOCKED(400700, R.string.live_chat_error_nickname_blocked, MessageType.ERROR_SEND_NICKNAME),
    ERR_PROFANITY_MESSAGE_BLOCKED(900060, R.string.live_chat_error_message_blocked, MessageType.ERROR_SEND_MESSAGE),
    BANNED_URLS_BLOCKED(900065, R.string.live_chat_error_url_blocked, MessageType.ERROR_SEND_MESSAGE),
    /**
     * ERR_OTHER has code 0 and shows as a toast, like the connection and unsent message errors.
     */
    ERR_OTHER(0, R.string.live_chat_error_other, MessageType.TOAST_MESSAGE);

    /**
     * The text is looked up again on each read rather than stored in the constant.
     */
    val message: String get() = StringUtils.getFormattedString(messageId)
}
