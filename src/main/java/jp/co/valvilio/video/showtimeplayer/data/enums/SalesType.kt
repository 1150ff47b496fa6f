/*
 * Gives the sales type codes. SALE_TYPE_ALL carries an empty string rather than a number.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class SalesType(val code: String) {
    SALE_TYPE_ALL(""), SALE_TYPE_PREMIUM("1"), SALE_TYPE_RENTAL_PURCHASE("2")
}
