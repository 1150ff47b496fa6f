/*
 * Login error codes, held in value rather than code. Each is a full eleven-digit string, and all
 * but ERROR_OUT_OF_SERVICE_REGION start with "400".
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class LoginApiResponseCode(val value: String) {
    ERROR_INVALID_PARAMS("40002090101"),
    ERROR_REGISTER_DEVICE_FAILED("40002090102"),
    ERROR_NEED_ACTIVATE("40002090103"),
    ERROR_DEVICE_COUNT_LIMIT("40002090104"),
    ERROR_HAVE_NOT_PAID_YET("40002090105"),
    ERROR_OUT_OF_SERVICE_REGION("40302090106"),
    ERROR_COMMON("40002090199")

}
