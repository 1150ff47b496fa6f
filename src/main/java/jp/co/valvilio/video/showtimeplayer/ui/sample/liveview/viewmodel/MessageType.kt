/*
 * Kinds of chat entry; ChatMessageModel defaults to MESSAGE.
 */
package jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel

enum class MessageType {
    MESSAGE, FOLLOW, FOLLOWED, JOIN_ROOM
}
