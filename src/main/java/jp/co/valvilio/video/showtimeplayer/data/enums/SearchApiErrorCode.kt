/*
 * Names four search error code strings: one for maintenance and three for system failures.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class SearchApiErrorCode(val code: String) {
    ERROR_MAINTENANCE("50307010100"),
    ERROR_SYSTEM_FAILURE_1("50307010162"),
    ERROR_SYSTEM_FAILURE_2("50307010163"),
    ERROR_SYSTEM_FAILURE_3("50307010169")
}
