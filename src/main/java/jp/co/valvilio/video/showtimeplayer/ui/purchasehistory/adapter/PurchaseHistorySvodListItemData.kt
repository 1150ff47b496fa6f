/*
 * Turns a purchase log record into a row of the subscriptions list. Content fields are copied
 * straight from the record's content, and the deadline, validity, reservation and next billing
 * texts come from a ContentListSubInfo built from the same record.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistory
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * A row of the subscriptions list: a subscribed title or pack, or a partner service's pack
 * (alliance names the partner).
 */
data class PurchaseHistorySvodListItemData(
    val contentId: String = "",
    val parentId: String = "",
    val type: String = "",
    val title: String = "",
    val thumbnailUrl: String = "",
    val alliance: String = "",
    val allianceDescription: String = "",
    val productionDeadline: String = "",
    val productionValidityPeriod: String = "",
    val productionReservation: String = "",
    val nextBilling: String = "",
    val newLiveFlag: Boolean = false
) : PurchaseHistoryAdapterItem {

    /**
     * Every row of this type reports ITEM, whatever its content type.
     */
    override val itemType = PurchaseHistoryAdapterItemType.ITEM

    // The name the layout reads.
    val extraServiceName: String get() = alliance

    companion object {
        /**
         * Nullable parentId and title become empty strings. alliance and allianceDescription are
         * not set here, so rows built this way keep them empty and extraServiceName gives an empty
         * string.
         */
        fun fromPurchaseLogHistory(purchaseLogHistory: PurchaseLogHistory): PurchaseHistorySvodListItemData {
            val subInfo = ContentListSubInfo.fromPurchaseLogHistory(purchaseLogHistory)
            // newLiveFlag is false when the record has no flag; otherwise its string is parsed
            // with parseBooleanString.
            return PurchaseHistorySvodListItemData(
                contentId = purchaseLogHistory.content.id,
                parentId = purchaseLogHistory.content.parentId.orEmpty(),
                type = purchaseLogHistory.content.type,
                title = purchaseLogHistory.content.nameTitle.orEmpty(),
                thumbnailUrl = purchaseLogHistory.content.imageUrlThumb,
                productionDeadline = subInfo.productionDeadline,
                productionValidityPeriod = subInfo.productionValidityPeriod,
                productionReservation = subInfo.productionReservation,
                nextBilling = subInfo.nextBilling,
                newLiveFlag = purchaseLogHistory.content.newLiveFlag?.parseBooleanString() ?: false
            )
        }
    }
}
