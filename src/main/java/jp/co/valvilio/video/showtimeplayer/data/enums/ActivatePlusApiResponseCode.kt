/*
 * Sorts an activation error code string into one of six outcomes by looking only at its leading
 * three and trailing two characters.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class ActivatePlusApiResponseCode {
    ERROR_INVALID_PARAMS,
    ERROR_REGISTER_DEVICE_FAILED,
    ERROR_NEED_ACTIVATE,
    ERROR_DEVICE_COUNT_LIMIT,
    ERROR_OUT_OF_SERVICE_REGION,
    ERROR_COMMON;

    companion object {
        /**
         * Suffixes only count under their own prefix: "40012345655" gives
         * ERROR_DEVICE_COUNT_LIMIT, but "40312345655" gives ERROR_COMMON. Any unmatched input also
         * gives ERROR_COMMON.
         */
        fun fromErrorCode(errorCode: String): ActivatePlusApiResponseCode {
            return when {
                errorCode.startsWith("400") && errorCode.endsWith("01") -> ERROR_INVALID_PARAMS
                errorCode.startsWith("400") && errorCode.endsWith("42") -> ERROR_REGISTER_DEVICE_FAILED
                errorCode.startsWith("400") && errorCode.endsWith("55") -> ERROR_DEVICE_COUNT_LIMIT
                errorCode.startsWith("403") && errorCode.endsWith("54") -> ERROR_NEED_ACTIVATE
                errorCode.startsWith("403") && errorCode.endsWith("98") -> ERROR_OUT_OF_SERVICE_REGION
                else -> ERROR_COMMON
            }
        }
    }
}
