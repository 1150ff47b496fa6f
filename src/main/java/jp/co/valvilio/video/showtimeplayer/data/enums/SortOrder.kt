/*
 * Gives the sort order codes, with SORT_ORDER_DEFAULT as an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class SortOrder(val code: String) {
    SORT_ORDER_ASC("0"), SORT_ORDER_DESC("1"), SORT_ORDER_DEFAULT("")
}
