package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistory

/**
 * Same empty-string defaults as ContentListSubInfo, but the deadline and validity period are
 * merged into one productionInfo field.
 */
data class ContentTableSubInfo(
    val productionInfo: String,
    val productionReservation: String,
    val isPlayable: Boolean
) {
    /**
     * Empty constructor to set all sub-info fields as empty
     */
    constructor() : this("", "", false)

    /**
     * The empty companion gives extensions a place to add factory functions.
     */
    companion object
}

/**
 * Builds the table row's sub info from a purchase log entry, by the same rules as
 * [ContentListSubInfo.fromPurchaseLogHistory]; the deadline and the validity period become one text.
 */
fun ContentTableSubInfo.Companion.from(purchaseLogHistory: PurchaseLogHistory): ContentTableSubInfo {
    val subInfo = ContentListSubInfo.fromPurchaseLogHistory(purchaseLogHistory)
    return ContentTableSubInfo(
        subInfo.productionDeadline + subInfo.productionValidityPeriod,
        subInfo.productionReservation,
        subInfo.isPlayable
    )
}
