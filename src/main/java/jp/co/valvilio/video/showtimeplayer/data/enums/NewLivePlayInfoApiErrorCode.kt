/*
 * Error codes for the new live play info call; "403" and "422" are bare three-digit codes, and the
 * rest are eleven digits.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class NewLivePlayInfoApiErrorCode(val code: String) {
    ERROR_CONTENT_NOT_FOUND("40412243943"),
    ERROR_AUTHENTICATION("40412341018"),
    ERROR_NOT_IN_STREAMING("40412348974"),
    ERROR_GET_PLAY_INFO("50012649510"),
    ERROR_IP_IS_NOT_DOMESTIC("403"),
    ERROR_VALIDATION("422"),
}
