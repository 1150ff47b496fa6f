/*
 * Names four user-info error code strings, from invalid parameters through an internal error.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UserInfoApiErrorCode(val code: String) {
    ERROR_INVALID_PARAM("40002090601"),
    ERROR_AUTHENTICATION("40102090601"),
    ERROR_MEMBER_INFORMATION("40402090601"),
    ERROR_INTERNAL_ERROR("50002090601")
}
