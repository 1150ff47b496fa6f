/*
 * Flattens one PurchaseLogHistory into the flat fields a purchase row binds. Null or unparsable
 * values are filled with defaults, so the row never handles nulls.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistory
import jp.co.valvilio.video.showtimeplayer.util.ImageUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * A row of the "all purchases" list.
 */
data class PurchaseHistoryAllListItemData(
    val id: String = "",
    val parentId: String = "",
    val type: String = "",
    val thumbnailUrl: String = "",
    val thumbnailUrlJacket: String = "",
    val title: String = "",
    val productionDeadline: String = "",
    val productionValidityPeriod: String = "",
    val productionReservation: String = "",
    val nextBilling: String = "",
    val playable: Boolean = false,
    val isRecent: Boolean = false,
    val progress: Int = 0,
    val newLiveFlag: Boolean = false,
    val isShowAdult: Boolean = false
) : PurchaseHistoryAdapterItem {

    override val itemType = PurchaseHistoryAdapterItemType.ITEM

    companion object {
        /**
         * Deadline, validity, reservation, billing and playability come from one
         * ContentListSubInfo built from the same record. The rest is read straight from the record
         * and its content.
         */
        fun fromPurchaseLogHistory(purchaseLogHistory: PurchaseLogHistory, isShowAdult: Boolean): PurchaseHistoryAllListItemData {
            val subInfo = ContentListSubInfo.fromPurchaseLogHistory(purchaseLogHistory)
            // For example, progress "45" becomes 45, while "" or "4.5" becomes 0. A null parentId
            // or nameTitle becomes "", and a null newLiveFlag gives false. Only the jacket URL
            // passes through ImageUtils.toHighResolutionUrl, not the thumbnail, and isShowAdult is
            // copied from the caller.
            return PurchaseHistoryAllListItemData(
                id = purchaseLogHistory.content.id,
                parentId = purchaseLogHistory.content.parentId.orEmpty(),
                type = purchaseLogHistory.content.type,
                thumbnailUrl = purchaseLogHistory.content.imageUrlThumb,
                thumbnailUrlJacket = ImageUtils.toHighResolutionUrl(purchaseLogHistory.content.imageUrlJacket),
                title = purchaseLogHistory.content.nameTitle.orEmpty(),
                productionDeadline = subInfo.productionDeadline,
                productionValidityPeriod = subInfo.productionValidityPeriod,
                productionReservation = subInfo.productionReservation,
                nextBilling = subInfo.nextBilling,
                playable = subInfo.isPlayable,
                isRecent = purchaseLogHistory.recentFlag,
                progress = purchaseLogHistory.progress.toIntOrNull() ?: 0,
                newLiveFlag = purchaseLogHistory.content.newLiveFlag?.parseBooleanString() ?: false,
                isShowAdult = isShowAdult
            )
        }
    }
}
