package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

/**
 * The empty view data for [HomePurchaseHistoryItemData].
 * if purchase history empty
 */
class HomePurchaseHistoryNotFoundItemData : HomeAdapterItem {
    /**
     * Marks the home list item that stands in for a purchase history with no entries.
     */
    override val homeItemType = HomeAdapterItemType.PURCHASE_HISTORY_NOT_FOUND_ITEM
}
