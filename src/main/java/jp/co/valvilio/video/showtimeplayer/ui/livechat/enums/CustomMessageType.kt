/*
 * Each message type carries its exact string, which equals the constant's own name.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.enums

/**
 * The custom type a live chat message is sent with; only these two kinds are shown.
 */
enum class CustomMessageType(val type: String) {
    TEXT("TEXT"),
    STAMP("STAMP"),
}
