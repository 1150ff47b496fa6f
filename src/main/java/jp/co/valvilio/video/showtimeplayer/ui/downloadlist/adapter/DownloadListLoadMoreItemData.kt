/*
 * Paging row with type always LOAD_MORE_ITEM, holding no data of its own.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter

class DownloadListLoadMoreItemData  : DownloadListAdapterItem {
    private val itemType = DownloadListAdapterItemType.LOAD_MORE_ITEM

    override fun getItemType(): DownloadListAdapterItemType = itemType
}
