/*
 * Error codes for polling new live info, each with a private code string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class NewLivePollingInfoApiErrorCode(private val code: String) {
    ERROR_LIVE_INFO_NOT_FOUND("40412181483"),
    ERROR_GET_LIVE_INFO("50012649181"),
    ERROR_VALIDATION("422"),
}
