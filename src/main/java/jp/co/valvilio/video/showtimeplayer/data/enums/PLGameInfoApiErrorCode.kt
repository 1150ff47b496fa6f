/*
 * Error codes for the game info call, each a full eleven-digit string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PLGameInfoApiErrorCode(val code: String) {
    INVALID_GAME_CODE("40001870303"),
    ERROR_CODE_404("40401870202"),
    ERROR_CODE_500("50001870303"),
}
