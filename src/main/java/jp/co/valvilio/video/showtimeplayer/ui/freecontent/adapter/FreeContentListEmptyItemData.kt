/*
 * A marker row with no data. Only its EMPTY kind matters, so every instance renders the same.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

/**
 * Single row shown when the first page of the list is empty.
 */
class FreeContentListEmptyItemData : FreeContentListAdapterItem {
    override val itemType: FreeContentListAdapterItemType = FreeContentListAdapterItemType.EMPTY
}
