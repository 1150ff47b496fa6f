/*
 * Error codes for the new live content detail call; ERROR_VALIDATION holds a bare "422" instead of
 * an eleven-digit code.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class NewLiveContentDetailApiErrorCode(val code: String) {
    ERROR_CONTENT_DETAIL_NOT_FOUND("40412243943"),
    ERROR_CONTENT_DETAIL_NOT_NEW_LIVE("40412349181"),
    ERROR_GET_CONTENT_DETAIL("50012649243"),
    ERROR_VALIDATION("422"),
}
