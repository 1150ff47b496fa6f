package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistory
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * A row of the subscriptions list: a subscribed title or pack, or a partner service's pack
 * (alliance names the partner).
 */
data class PurchaseHistorySvodListItemData(
    val contentId5: String = "",
    val parentId5: String = "",
    val type5: String = "",
    val name5: String = "",
    val thumbnailUrl5: String = "",
    val alliance: String = "",
    val allianceDescription: String = "",
    val productionDeadline: String = "",
    val productionValidityPeriod: String = "",
    val productionReservation: String = "",
    val nextBilling: String = "",
    val newLiveFlag5: Boolean = false
) : PurchaseHistoryAdapterItem {

    override val itemType = PurchaseHistoryAdapterItemType.ITEM

    // The names the layout reads.
    val id5: String get() = contentId5
    val title: String get() = name5
    val thumbnailUrl: String get() = thumbnailUrl5
    val extraServiceName: String get() = alliance

    companion object {
        fun fromPurchaseLogHistory(purchaseLogHistory: PurchaseLogHistory): PurchaseHistorySvodListItemData {
            val subInfo = ContentListSubInfo.fromPurchaseLogHistory(purchaseLogHistory)
            return PurchaseHistorySvodListItemData(
                contentId5 = purchaseLogHistory.content.id,
                parentId5 = purchaseLogHistory.content.parentId.orEmpty(),
                type5 = purchaseLogHistory.content.type,
                name5 = purchaseLogHistory.content.nameTitle.orEmpty(),
                thumbnailUrl5 = purchaseLogHistory.content.imageUrlThumb,
                productionDeadline = subInfo.productionDeadline,
                productionValidityPeriod = subInfo.productionValidityPeriod,
                productionReservation = subInfo.productionReservation,
                nextBilling = subInfo.nextBilling,
                newLiveFlag5 = purchaseLogHistory.content.newLiveFlag?.parseBooleanString() ?: false
            )
        }
    }
}
