/*
 * Names two review error code strings, which are compared as text rather than as numbers.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class ReviewApiErrorCode(val code: String) {
    GENERAL_ERROR("40001910201"),
    AUTHORIZATION_ERROR("40004270101")
}
