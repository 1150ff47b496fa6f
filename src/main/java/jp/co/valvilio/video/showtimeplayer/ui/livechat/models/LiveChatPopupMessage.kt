/*
 * Holds popup message text, and autoHide is true unless set otherwise.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.models

data class LiveChatPopupMessage(
    val message: String = "",
    val autoHide: Boolean = true
)
