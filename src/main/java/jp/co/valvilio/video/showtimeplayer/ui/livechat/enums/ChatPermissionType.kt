/*
 * Maps each chat permission level to its integer code, from 0 to 2.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.enums

/**
 * What the user may do in the live chat, by the server's chat_permission code; an unknown code is
 * NONE (no chat).
 */
enum class ChatPermissionType(val type: Int) {
    NONE(0),
    POST_AND_READ(1),
    READ_ONLY(2),
}
