/*
 * Delivery state with a private numeric id: -1 before delivery, 0 during delivery, 1 after it
 * ends.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DeliveryFlag(private val id: Int) {
    BEFORE_DELIVERY(-1),
    DELIVERY(0),
    DELIVERY_ENDED(1)
}
