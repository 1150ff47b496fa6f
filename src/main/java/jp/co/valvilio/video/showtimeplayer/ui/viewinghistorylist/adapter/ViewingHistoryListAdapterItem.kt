/*
 * Common shape of adapter rows, telling which view type each uses.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter

interface ViewingHistoryListAdapterItem {
    val itemType: ViewingHistoryListAdapterItemType
}
