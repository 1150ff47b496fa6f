/*
 * Authentication error code for the my page info call, held as a string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class MyPageInfoApiErrorCode(val code: String) {
    ERROR_AUTHENTICATION("40302050401"),
}
