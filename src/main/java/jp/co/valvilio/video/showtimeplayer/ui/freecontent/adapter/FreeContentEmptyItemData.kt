/*
 * A row with no data that makes createItemView show the empty layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

class FreeContentEmptyItemData : FreeContentAdapterItem {
    override val itemType: FreeContentAdapterItemType = FreeContentAdapterItemType.EMPTY_ITEM
}
