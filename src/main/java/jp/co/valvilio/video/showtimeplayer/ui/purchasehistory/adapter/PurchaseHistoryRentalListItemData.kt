/*
 * Holds the display values for one rental row in the purchase history list and builds them from a
 * PurchaseLogHistory record. The factory copies ids, title and image URLs from the record's
 * content, takes the deadline, validity, reservation, billing and playability values from
 * ContentListSubInfo, and converts the string fields to numbers and flags with fallbacks.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistory
import jp.co.valvilio.video.showtimeplayer.util.ImageUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class PurchaseHistoryRentalListItemData(val id: String, val parentId: String, val type: String, val title: String, val thumbnailUrl: String, val thumbnailUrlJacket: String, val productionDeadline: String, val productionValidityPeriod: String, val productionReservation: String, val nextBilling: String, val playable: Boolean, val progress: Int, val isRecent: Boolean, val isShowAdult: Boolean, val newLiveFlag: Boolean): PurchaseHistoryAdapterItem {
    /**
     * Declared in the body rather than the constructor, so it is left out of the generated equals
     * that the diff callback uses; every instance reports ITEM.
     */
    override val itemType: PurchaseHistoryAdapterItemType = PurchaseHistoryAdapterItemType.ITEM

    /**
     * Empty row: all strings empty, progress 0 and all flags false.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", false, 0, false, false, false)

    companion object {
        fun fromPurchaseLogHistory(purchaseLogHistory: PurchaseLogHistory, isShowAdult: Boolean): PurchaseHistoryRentalListItemData {
            // Computed once and shared by the five subInfo fields below.
            val subInfo = ContentListSubInfo.fromPurchaseLogHistory(purchaseLogHistory)
            // A missing parent id or title becomes an empty string, progress falls back to 0, and
            // a null newLiveFlag becomes false. Only the jacket URL is passed through
            // toHighResolutionUrl; the thumbnail URL is used as is.
            return PurchaseHistoryRentalListItemData(
                id = purchaseLogHistory.content.id,
                parentId = purchaseLogHistory.content.parentId.orEmpty(),
                type = purchaseLogHistory.content.type,
                title = purchaseLogHistory.content.nameTitle.orEmpty(),
                thumbnailUrl = purchaseLogHistory.content.imageUrlThumb,
                thumbnailUrlJacket = ImageUtils.toHighResolutionUrl(purchaseLogHistory.content.imageUrlJacket),
                productionDeadline = subInfo.productionDeadline,
                productionValidityPeriod = subInfo.productionValidityPeriod,
                productionReservation = subInfo.productionReservation,
                nextBilling = subInfo.nextBilling,
                playable = subInfo.isPlayable,
                progress = purchaseLogHistory.progress.parseIntOrDefault(0),
                isRecent = purchaseLogHistory.recentFlag,
                isShowAdult = isShowAdult,
                newLiveFlag = purchaseLogHistory.content.newLiveFlag?.parseBooleanString() ?: false
            )
        }
    }
}
