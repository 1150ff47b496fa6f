/*
 * Error codes for the bookmark list call, each held as a string in code.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class BookmarkListApiErrorCode(val code: String) {
    ERROR_INVALID_PARAM("40002050401"),
    ERROR_AUTHENTICATION("40302050401"),
}
