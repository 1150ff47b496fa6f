/*
 * Holds one purchase record for the player, copied field by field from a PurchaseLogEntity. Every
 * field except rentalAt is non-null and defaults to an empty string, 0 or false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.PurchaseLogEntity

data class PurchaseLogModel(
    val contentId: String = "",
    val itemId: String = "",
    val itemType: String = "",
    val resolution: String = "",
    val validityPeriod: String = "",
    val deliveryStartedAt: String = "",
    val isDeliveryStarted: Int = 0,
    val expiredAt: String = "",
    val rentalAt: String? = null,
    val freeTermFlag: Boolean = false,
) {
    companion object {
        /**
         * A null entity yields null, so callers fall back to an empty PurchaseLogModel().
         */
        fun fromEntity(entity: PurchaseLogEntity?) = entity?.run {
            // The arguments are positional, so their order must match the constructor. Swapping
            // two entries silently exchanges the values of same-typed String fields.
            PurchaseLogModel(
                contentId, itemId, itemType, resolution, validityPeriod, deliveryStartedAt,
                isDeliveryStarted, expiredAt, rentalAt, freeTermFlag
            )
        }
    }
}
