/*
 * Holds the same four code strings as SearchApiErrorCode, kept as a separate type for the SVOD
 * search.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class SearchSvodApiErrorCode(val code: String) {
    ERROR_MAINTENANCE("50307010100"),
    ERROR_SYSTEM_FAILURE_1("50307010162"),
    ERROR_SYSTEM_FAILURE_2("50307010163"),
    ERROR_SYSTEM_FAILURE_3("50307010169")
}
