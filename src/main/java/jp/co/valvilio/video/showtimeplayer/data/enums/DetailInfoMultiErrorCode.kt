/*
 * Error codes for the multi detail info call, held as bare three-digit strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DetailInfoMultiErrorCode(val code: String) {
    ERROR_CODE_400("400"),
    ERROR_CODE_403("403"),
    ERROR_CODE_500("500"),
}
