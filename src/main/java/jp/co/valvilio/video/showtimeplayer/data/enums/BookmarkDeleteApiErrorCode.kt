/*
 * Error codes the bookmark delete call can return, each held as a full numeric string in code.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class BookmarkDeleteApiErrorCode(val code: String) {
    ERROR_INVALID_PARAM("40001120301"),
    ERROR_INVALID_ACCESS_TOKEN("40002050401"),
    ERROR_AUTHENTICATION("40302050401"),
    ERROR_DELETE("50004010310"),
}
