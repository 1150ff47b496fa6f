/*
 * Marker row for the empty state; a plain class, so equality is by instance.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter

class ViewingHistoryListEmptyItemData : ViewingHistoryListAdapterItem {
    override val itemType = ViewingHistoryListAdapterItemType.EMPTY_ITEM
}
