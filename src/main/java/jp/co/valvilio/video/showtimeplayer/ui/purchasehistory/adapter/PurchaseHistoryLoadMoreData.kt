/*
 * Marks the list's load-more row; it carries no data beyond its type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

class PurchaseHistoryLoadMoreData :
    PurchaseHistoryAdapterItem {

    override val itemType = PurchaseHistoryAdapterItemType.LOAD_MORE
}
