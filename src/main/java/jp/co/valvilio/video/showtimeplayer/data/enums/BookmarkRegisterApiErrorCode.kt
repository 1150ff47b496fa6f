/*
 * Error codes for registering a bookmark, each holding one full eleven-digit numeric string in
 * code.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class BookmarkRegisterApiErrorCode(val code: String) {
    ERROR_AUTHENTICATION("40101120202"),
    ERROR_OVER_REGISTER_LIMIT("40304010201"),
    ERROR_CONTENT_NOT_FOUND("40404010201"),
    ERROR_INTERNAL_SERVER("50001120202"),
    ERROR_UNEXT_SAKUHIN_CODE("40001120201")
}
