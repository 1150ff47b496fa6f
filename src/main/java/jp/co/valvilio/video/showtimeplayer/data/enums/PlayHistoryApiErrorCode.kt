/*
 * Names two play-history error code strings that are matched by their text.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PlayHistoryApiErrorCode(val code: String) {
    ERROR_INVALID_DEVICE_ID("40001710101"),
    ERROR_AUTHENTICATION("40101710102")
}
