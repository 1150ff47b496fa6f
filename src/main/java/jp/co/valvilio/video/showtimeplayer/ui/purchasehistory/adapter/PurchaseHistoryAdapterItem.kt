/*
 * Lets adapter rows of different kinds report their row type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

interface PurchaseHistoryAdapterItem {
    val itemType : PurchaseHistoryAdapterItemType
}
