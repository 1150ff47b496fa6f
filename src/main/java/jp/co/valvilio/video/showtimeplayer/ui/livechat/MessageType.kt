package jp.co.valvilio.video.showtimeplayer.ui.livechat

/**
 *  This enum is the `categorization` of the messages
 *  that are displayed on the message live chat window.
 */
enum class MessageType {
    /**
     * Entries carry no data of their own; each marks how a chat message is shown or handled.
     */
    AREA_MASKING_MESSAGE,

    TOAST_MESSAGE,

    ERROR_SEND_MESSAGE,

    ERROR_SEND_NICKNAME,

    DIALOG_MESSAGE
}
