/*
 * Names two delete error codes. ERROR_INVALID_PARAM uses the same string as
 * PlayHistoryApiErrorCode.ERROR_INVALID_DEVICE_ID.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PlayHistoryDeleteApiErrorCode(val code: String) {
    ERROR_INVALID_PARAM("40001710101"),
    ERROR_AUTHENTICATION("40302050401")
}
