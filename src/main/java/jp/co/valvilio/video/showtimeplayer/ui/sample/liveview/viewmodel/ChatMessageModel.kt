/*
 * Mutable chat entry holding sender details, message text and player time, marked as own or not
 * and typed by MessageType.
 */
package jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel

data class ChatMessageModel(
    var chatId: Int = 0,
    var userId: String = "",
    var userName: String = "",
    var userIconUrl: String = "",
    var message: String = "",
    var playerTime: Double = 0.0,

    var isOwn: Boolean = false,
    var messageType: MessageType = MessageType.MESSAGE
)
