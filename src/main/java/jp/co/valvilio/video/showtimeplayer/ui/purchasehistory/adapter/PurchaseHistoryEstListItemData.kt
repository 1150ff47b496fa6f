/*
 * Holds the display fields for one purchased-content row and builds them from a PurchaseLogHistory
 * record. fromPurchaseLogHistory copies identifiers and flags from the record and its content. It
 * takes the info text, reservation text and playability from ContentTableSubInfo.from. As a data
 * class, equality covers every field, which the list adapter's diff uses to decide whether a row
 * needs rebinding.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistory
import jp.co.valvilio.video.showtimeplayer.util.ImageUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class PurchaseHistoryEstListItemData constructor(
    val id: String = "",
    val parentId: String = "",
    val type: String = "",
    val thumbnailUrl: String = "",
    val title: String = "",
    val info: String = "",
    val reservation: String = "",
    val playable: Boolean = false,
    val isRecent: Boolean = false,
    val progress: Int = 0,
    val newLiveFlag: Boolean = false
): PurchaseHistoryAdapterItem {

    override val itemType = PurchaseHistoryAdapterItemType.ITEM

    companion object {
        /**
         * A missing parentId or title becomes an empty string, and a missing newLiveFlag becomes
         * false. Progress is parsed with 0 passed as the fallback. The jacket image URL goes
         * through ImageUtils.toHighResolutionUrl before it is stored.
         */
        fun fromPurchaseLogHistory(purchaseLogHistory: PurchaseLogHistory): PurchaseHistoryEstListItemData {
            // Get content subInfo
            val contentTableSubInfo = ContentTableSubInfo.from(purchaseLogHistory)

            return PurchaseHistoryEstListItemData(
                id = purchaseLogHistory.content.id,
                parentId = purchaseLogHistory.content.parentId.orEmpty(),
                type = purchaseLogHistory.content.type,
                thumbnailUrl = ImageUtils.toHighResolutionUrl(
                    url = purchaseLogHistory.content.imageUrlJacket
                ),
                title = purchaseLogHistory.content.nameTitle.orEmpty(),
                info = contentTableSubInfo.productionInfo,
                reservation = contentTableSubInfo.productionReservation,
                playable = contentTableSubInfo.isPlayable,
                isRecent = purchaseLogHistory.recentFlag,
                progress = purchaseLogHistory.progress.parseIntOrDefault(0),
                newLiveFlag = purchaseLogHistory.content.newLiveFlag?.parseBooleanString() ?: false
            )
        }
    }
}
