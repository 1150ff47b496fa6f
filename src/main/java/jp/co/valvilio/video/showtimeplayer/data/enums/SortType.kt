/*
 * Gives the sort type codes. The numbers jump from 6 to 11 and SORT_TYPE_DEFAULT is empty, so
 * codes do not match entry positions.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class SortType(val code: String) {
    SORT_TYPE_MATCHING("0"),
    SORT_TYPE_PRICE("1"),
    SORT_TYPE_NEW("2"),
    SORT_TYPE_UPDATE("3"),
    SORT_TYPE_POPULARITY("4"),
    SORT_TYPE_EVALUATION("5"),
    SORT_TYPE_JAPANESE_SYLLABARY("6"),
    SORT_TYPE_ADD_PACK("11"),
    SORT_TYPE_CAMPAIGN("12"),
    SORT_TYPE_DEFAULT(""),
}
