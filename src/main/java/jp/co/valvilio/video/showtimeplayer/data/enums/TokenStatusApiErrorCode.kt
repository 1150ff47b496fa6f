/*
 * Names two token-status error code strings, one for an invalid parameter and one for an expired
 * token.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class TokenStatusApiErrorCode(val code: String) {
    ERROR_INVALID_PARAM("40002050001"),
    ERROR_TOKEN_EXPIRED("40402050003")
}
