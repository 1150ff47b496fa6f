/*
 * Home adapter item typed PURCHASE_HISTORY_EMPTY_ITEM; its id and title are always empty strings.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

class HomePurchaseHistoryEmptyItemData() : HomeAdapterItem {


    val id = ""
    private val title = ""
    override val homeItemType: HomeAdapterItemType = HomeAdapterItemType.PURCHASE_HISTORY_EMPTY_ITEM

}
