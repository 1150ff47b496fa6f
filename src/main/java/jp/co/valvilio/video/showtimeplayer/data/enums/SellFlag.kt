/*
 * Orders sale states as -1, 0 and 1. Because id is private, only this enum reads it.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class SellFlag(private val id: Int) {
    BEFORE_SELL(-1), SELL(0), SELL_ENDED(1)
}
