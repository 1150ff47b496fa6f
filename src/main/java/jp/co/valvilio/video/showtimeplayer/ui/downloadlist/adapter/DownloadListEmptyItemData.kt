/*
 * Placeholder row whose type is always EMPTY_ITEM; it carries no data.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter

class DownloadListEmptyItemData : DownloadListAdapterItem {
    private val itemType = DownloadListAdapterItemType.EMPTY_ITEM

    override fun getItemType(): DownloadListAdapterItemType = itemType

}
