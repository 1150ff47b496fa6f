/*
 * Carries no data; both purchase history adapters map its EMPTY type to the shared empty holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

/**
 * The row a purchase history list shows when it has nothing to list.
 */
class PurchaseHistoryEmptyItemData : PurchaseHistoryAdapterItem {
    override val itemType = PurchaseHistoryAdapterItemType.EMPTY
}
