/*
 * Names four purchase-log error code strings. ERROR_AUTHENTICATION uses the same string as
 * PlayHistoryDeleteApiErrorCode.ERROR_AUTHENTICATION.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PurchaseLogHistoryApiErrorCode(val code: String) {
    ERROR_INVALID_PARAM("40001280202"),
    ERROR_API_NOT_AUTHORIZED_ACCESS("40101280202"),
    ERROR_AUTHENTICATION("40302050401"),
    ERROR_NOT_FOUND("40401280202")
}
