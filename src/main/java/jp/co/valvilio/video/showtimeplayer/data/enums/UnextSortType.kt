/*
 * Gives two sort codes, one for popularity and one for newness, held as string values.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UnextSortType(val value: String) {
    POPULARITY("1"),
    NEW("2")
}
