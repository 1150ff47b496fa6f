/*
 * Holds overlay message text, empty by default, and an error flag.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.models

data class LiveChatOverlayMessage(
    val message: String = "",
    val isErrorMsg: Boolean = false
)
